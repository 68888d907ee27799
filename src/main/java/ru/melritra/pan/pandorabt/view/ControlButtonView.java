/*
 * A compound button view that inflates control_button_view into itself and keeps two child images
 * from that layout: a background and an icon. Each constructor runs setUpViews, which inflates the
 * layout, finds the children by id, replays any stored id or size that is non-zero, and replaces
 * the background image's background with a radial gradient built by ShaderUtils. The public
 * setters store a value and apply it to a child view. While that child is still null, they return
 * without storing anything.
 */
package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.ShaderUtils;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;

public class ControlButtonView extends RelativeLayout {

    /**
     * Child views looked up by id after inflation; each setter tests its view for null before
     * storing or applying a value.
     */
    private ImageView backgroundView;
    private ImageView iconView;
    private RelativeLayout parentLayout;
    private ShaderUtils shaderUtils;

    /**
     * Zero is treated as unset, because setUpViews reapplies only stored values that are non-zero.
     */
    private int iconResId;
    private int backgroundResId;
    private int backgroundSize;
    private int iconSize;

    public ControlButtonView(Context context){
        super(context);
        setUpViews();
    }

    public ControlButtonView(Context context, AttributeSet attrs){
        super(context, attrs);
        applyAttributes(attrs);
    }

    public ControlButtonView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        setUpViews();
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }
    public int getBackgroundSize() {
        return backgroundSize;
    }
    public int getIconResId() {
        return iconResId;
    }
    public int getIconSize() {
        return iconSize;
    }

    /**
     * Stores the id and sets it as the background resource of the background image, which replaces
     * the gradient set in setUpViews.
     */
    public void setBackgroundResId(int id){
        if(backgroundView == null) return;
        this.backgroundResId = id;
        backgroundView.setBackgroundResource(id);
    }

    /**
     * The new params carry no rules, so RelativeLayout places the background at its top-left
     * corner, px by px, and any rule the layout XML gave it is dropped.
     */
    public void setBackgroundSize(int px){
        if(backgroundView == null) return;
        this.backgroundSize = px;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(px, px);
        backgroundView.setLayoutParams(layoutParams);
    }

    public void setIconResId(int id){
        if(iconView == null) return;
        this.iconResId = id;
        iconView.setImageResource(this.iconResId);
    }

    public void setIconSize(int px){
        if(iconView == null) return;
        this.iconSize = px;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(px, px);
        // -1 is RelativeLayout.TRUE, so the px by px icon is centred in this layout whatever size
        // the background has.
        params.addRule(CENTER_IN_PARENT,-1);
        iconView.setLayoutParams(params);
    }

    /**
     * Inflation must come first: the three findViewById calls and every replay step below need the
     * inflated children.
     */
    private void setUpViews() {
        inflate(getContext(), R.layout.control_button_view, this);

        this.parentLayout = this.findViewById(R.id.parent);
        this.backgroundView = this.findViewById(R.id.background);
        this.iconView = this.findViewById(R.id.icon);

        shaderUtils = new ShaderUtils();

        if(iconSize != 0) setIconSize(iconSize);
        if(backgroundSize != 0 ) setBackgroundSize(backgroundSize);
        if(backgroundResId != 0) backgroundView.setImageResource(backgroundResId);

        // Both colour stops are at 0.2 and the centre is at (.5, .5); the gradient becomes the
        // background image's background until a later setBackgroundResId replaces it.
        backgroundView.setBackground(shaderUtils.createRadialDrawable(
                new int[]{Color.TRANSPARENT, ThemeResUtil.getThemeAttrResIdOrTransparent(R.attr.pandora_transparent_color, getContext())},
                new float[]{0.2f, 0.2f}, .5f, .5f, 1));
        if(iconResId != 0) iconView.setImageResource(iconResId);
    }

}
