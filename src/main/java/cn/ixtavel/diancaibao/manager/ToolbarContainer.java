/*
 * Puts a toolbar layout and a content layout into one vertical LinearLayout that fills its parent.
 * The constructor builds the container first, then inflates the toolbar into it, then adds the
 * content below it. Callers take the finished container from getContainer to use as their view and
 * reach the toolbar through getToolbar.
 */
package cn.ixtavel.diancaibao.manager;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixtavel.diancaibao.R;

/**
 * 生成一个竖直的LinearLayout容器，
 * 将Toolbar和内容View都放进去。
 */
public class ToolbarContainer {

    // 存储Toolbar和content的容器
    private LinearLayout container;
    private Toolbar toolbar;
    private View contentView;

    private Context context;
    private LayoutInflater inflater;

    public ToolbarContainer(Context context, int toolbarID, int contentID) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The order matters: the container must exist before anything is inflated into it, and the
        // toolbar goes in before the content so it sits on top.
        buildContainer();
        inflateToolbar(toolbarID);
        inflateContent(contentID);
    }

    private void buildContainer(){
        container = new LinearLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(params);
    }

    // 生成Toolbar
    private void inflateToolbar(int toolbarID){
        // With a non-null root, the toolbar layout is attached to the container and inflate
        // returns the container itself, so the toolbar is looked up by the id toolbar inside it. A
        // layout without that id leaves toolbar null.
        View v = inflater.inflate(toolbarID, container);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
    }

    // 生成Content
    private void inflateContent(int contentID){
        // The content is inflated without a parent and added second, below the toolbar, where it
        // fills the remaining space.
        contentView = inflater.inflate(contentID, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        container.addView(contentView, params);
    }

    // 返回包含Toolbar和内容的容器
    public LinearLayout getContainer(){
        return container;
    }

    public Toolbar getToolbar(){
        return toolbar;
    }
}
