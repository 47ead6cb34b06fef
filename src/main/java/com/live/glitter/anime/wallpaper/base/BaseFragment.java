/*
 * Base fragment that builds its view from createBinding in onCreateView and then runs initView
 * followed by initData once the view exists; it keeps the attached Context for subclasses.
 */
package com.live.glitter.anime.wallpaper.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.base.ActivityContextProvider;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements ActivityContextProvider {

    public T binding;

    /**
     * Stored in onAttach, so it is set before onCreateView runs.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container arguments are not passed on, so createBinding must inflate
        // the layout by itself.
        binding = createBinding();
        return binding.getRoot();
    }

    @NonNull
    public abstract T createBinding();

    public abstract void initView();
    public abstract void initData();

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the binding root, so binding is already set here.
        initView();
        initData();
    }
}
