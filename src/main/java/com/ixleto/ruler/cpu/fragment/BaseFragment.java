/*
 * Gives subclasses a two-step view setup (inflate getLayoutId, then initViews) and a lazyLoad hook
 * that runs only the first time setUserVisibleHint reports the fragment as visible. If that first
 * visibility arrives before onCreateView, the call is deferred through a flag and made right after
 * initViews, so lazyLoad can always use the views that initViews bound. String arguments are read
 * with a fallback value.
 */
package com.ixleto.ruler.cpu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * 懒加载处理
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set on the first setUserVisibleHint(true) call; later visibility changes never run lazyLoad again.
     */
    private boolean hasBecomeVisible;

    /**
     * Set when the fragment became visible while getView() was null; runPendingInit consumes it once.
     */
    private boolean pendingInit;


    private void runPendingInit() {
        if (pendingInit) {
            lazyLoad();
            pendingInit = false;
        }
    }


    /**
     * 首次对用户可见时调用一次
     */
    protected void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        // Placed after initViews so a deferred lazyLoad finds the subclass's view fields already
        // assigned.
        runPendingInit();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected String getArgument(String key) {
        return getArgumentOrDefault(key, null);
    }

    protected String getArgumentOrDefault(String key, String defaultValue) {
        if (getArguments() != null) {
            // Bundle.getString with a default returns defaultValue when the key is missing or maps
            // to null.
            return getArguments().getString(key, defaultValue);
        }
        return defaultValue;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint, or any true hint after the first, leaves both flags unchanged.
        if (isVisibleToUser && !hasBecomeVisible) {
            hasBecomeVisible = true;
            // 视图尚未创建时，延迟到创建视图后再加载
            if (getView() != null) {
                lazyLoad();
            } else {
                pendingInit = true;
            }
        }
    }


}
