/*
 * Fills a level icon, an experience progress bar and a detail text from data computed by
 * LevelUtils. updateFull takes total experience, gets a LevelProgress from calcProgress and fills
 * all three views. updateSimple takes a level, tints the icon with that level's color and hides
 * the bar and the text. updateSimpleByExp converts experience to a level first. The bar and text
 * views may be null and are then skipped, but the icon view is always used.
 */
package com.galvavan.community.Level;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 经验与等级显示辅助类
 */
public class ExpDisplayHelper {

    private final Context context;
    private final ImageView ivLevelIcon;
    private final ProgressBar progressExp;
    private final TextView tvExpDetail;

    public ExpDisplayHelper(Context context, ImageView ivLevelIcon,
                            ProgressBar progressExp, TextView tvExpDetail) {
        this.context = context;
        this.ivLevelIcon = ivLevelIcon;
        this.progressExp = progressExp;
        this.tvExpDetail = tvExpDetail;
    }

    /**
     * 完整更新：根据总经验显示等级图标、进度条和经验详情
     */
    public void updateFull(int totalExp) {
        LevelUtils.LevelProgress progress = LevelUtils.calcProgress(totalExp);

        // 1. 更新等级图标
        ivLevelIcon.setImageResource(progress.iconRes);

        // 2. 更新进度条
        if (progressExp != null) {
            // A new layered drawable is built on every call so the fill takes the current level
            // color.
            progressExp.setProgressDrawable(createProgressDrawable(progress.levelColor));
            progressExp.setMax(100); // 使用百分比 0-100
            // The 0 to 1 fraction becomes a whole percent, truncated, so 0.999 shows as 99 and
            // only the max-level value 1.0 fills the bar.
            progressExp.setProgress((int) (progress.progressPercent * 100));
            progressExp.setVisibility(android.view.View.VISIBLE);
        }

        // 3. 更新经验详情文字
        if (tvExpDetail != null) {
            tvExpDetail.setText(progress.expDetailText);
            tvExpDetail.setTextColor(Color.BLACK);
            tvExpDetail.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * 简易更新：只显示等级图标
     */
    public void updateSimple(int level) {
        // 更新等级图标
        ivLevelIcon.setImageResource(LevelUtils.getLevelIconRes(level));

        // 隐藏进度条和详情文字
        if (progressExp != null) {
            progressExp.setVisibility(android.view.View.GONE);
        }
        if (tvExpDetail != null) {
            tvExpDetail.setVisibility(android.view.View.GONE);
        }

        // 图标按等级着色
        int color = LevelUtils.getLevelColor(level);
        // SRC_IN paints the color over the icon's opaque pixels only, keeping its shape;
        // updateFull never clears this filter, so the tint stays afterwards.
        ivLevelIcon.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * 根据总经验计算等级后简易更新
     */
    public void updateSimpleByExp(int totalExp) {
        int level = LevelUtils.expToLevel(totalExp);
        updateSimple(level);
    }

    /**
     * 创建进度条的 Drawable（背景 + 前景）
     */
    private LayerDrawable createProgressDrawable(int progressColor) {
        // 背景
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(3f);
        bg.setColor(0x33FFFFFF); // 半透明白色

        // 进度
        GradientDrawable progress = new GradientDrawable();
        progress.setShape(GradientDrawable.RECTANGLE);
        progress.setCornerRadius(3f);
        progress.setColor(progressColor);

        // Clipping from the left lets the bar's level reveal the fill in proportion to progress.
        ClipDrawable clip = new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        LayerDrawable layer = new LayerDrawable(new Drawable[]{bg, clip});
        // These ids tell the ProgressBar which layer is the track and which one to clip.
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.progress);
        return layer;
    }
}
