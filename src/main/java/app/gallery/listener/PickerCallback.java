package app.gallery.listener;

import androidx.fragment.app.FragmentActivity;

/**
 * Gives picker code the hosting activity and the name of the selected folder.
 */
public interface PickerCallback {

    /**
     * Use to get current activity.
     */
    FragmentActivity getActivity();

    /**
     * Use to get current select folder.
     */
    String getSelectFolder();

}
