/*
 * Base fragment that records the pager's visibility hint and calls lazyLoad each time the tab
 * turns visible. Subclasses must check in lazyLoad that their view exists, because the hint can
 * arrive before onCreateView.
 */
package cn.ixtavel.diancaibao.fragment;

import android.support.v4.app.Fragment;

/**
 * Tab fragment that loads its data only when shown: the pager reports visibility through
 * setUserVisibleHint, and lazyLoad decides whether the view is ready.
 */
public abstract class LazyFragment extends Fragment {

    protected boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
