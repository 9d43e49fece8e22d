/*
 * A selectable tab whose layout is inflated from a resource and holds a button frame with a title
 * label. setSelected switches the label color and button background between a selected and an
 * unselected set of resource ids. The setters only store new ids; they take effect at the next
 * setSelected call.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoeditor.fx.R;

public class TabItemView extends FrameLayout {

    private int textSize = 17;
    /**
     * These three fields hold resource ids, not resolved colors or drawables; setSelected turns
     * them into values each time it runs.
     */
    private int normalTextColor;
    private int selTextColor;
    private int selBackground;
    private FrameLayout tabButton;
    private TextView titleView;

    public TabItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor runs this, so the two child lookups exist before any setter or setSelected
     * can touch them. Inflating with attachToRoot true makes the layout's children descendants of
     * this view, which findViewById then searches.
     */
    private void initView() {
        normalTextColor = R.color.text_sub_color;
        selTextColor = R.color.text_color;
        selBackground = R.drawable.bg_yellow_round12;
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_tab, this, true);
        this.tabButton = findViewById(R.id.btn_tab);
        this.titleView = findViewById(R.id.tv_tab_title);
    }


    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Only the stored id changes; a tab that is already selected keeps its old background until
     * setSelected(true) is called again.
     */
    public void setSelBackground(int id){
        this.selBackground = id;
    }

    public void setSelTextColor(int id){
        this.selTextColor = id;
    }

    /**
     * Unselected tabs get no background at all rather than a stored one, so only the text color
     * tells them apart from the frame behind.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            titleView.setTextColor(getContext().getResources().getColor(selTextColor));
            tabButton.setBackgroundResource(selBackground);
        } else {
            titleView.setTextColor(getContext().getResources().getColor(normalTextColor));
            tabButton.setBackground(null);
        }
    }

    /**
     * Despite the name, this sets the unselected color id, which applies on the next
     * setSelected(false).
     */
    public void setTextColor(int res) {
        this.normalTextColor = res;
    }

    /**
     * The size is taken in scale-independent pixels, so 17 grows or shrinks with the user's font
     * scale setting.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
