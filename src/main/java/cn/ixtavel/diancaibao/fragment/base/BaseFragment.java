/*
 * Base fragment that fixes the view-creation sequence. Subclasses supply a layout id, and the base
 * inflates it, binds ButterKnife fields to it, then calls initViews, initData and initListeners in
 * that order. The binding is released in onDestroyView, so bound fields are valid only between
 * those two callbacks.
 */
package cn.ixtavel.diancaibao.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

	protected Activity activity;

	private Unbinder unbinder;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
		initViews();
		initData();
		initListeners();
		return contentView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context is cast straight to Activity, so this fragment must be attached to an
		// Activity.
		activity = (Activity) context;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbindViews();
	}

	protected void unbindViews() {
		// Skips the Unbinder.EMPTY sentinel and nulls the field after unbinding, so a second call
		// does nothing.
		if (unbinder != null && unbinder != Unbinder.EMPTY) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	protected abstract int getLayoutId();
	protected abstract void initViews();
	protected abstract void initData();
	protected abstract void initListeners();

}
