package ads.manager;

/**
 * Result callback for one list index; a() ignores the ad, so holder state changes only through the
 * adapter's listener.
 */
public final class NativeLoadCallback implements b.f.b.c.a.z.a_2.c_2 {

    public final NativeAdAdapter adapter;
    public final NativeAdHolder holder;
    public final int            position;

    public NativeLoadCallback(NativeAdAdapter adapter, NativeAdHolder holder, int position) {
        this.adapter  = adapter;
        this.holder   = holder;
        this.position = position;
    }

    public void a(b.f.b.c.a.z.a_2 ad){
    }

}
