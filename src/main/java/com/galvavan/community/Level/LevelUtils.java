/*
 * Maps total experience to one of eight levels and to each level's title, color, icon and
 * experience bounds, held in parallel arrays indexed by level minus one. expToLevel picks the
 * highest threshold reached. calcProgress chains it with the lookup and bound methods to fill a
 * LevelProgress with the experience inside the level, the span, the remaining amount, the fraction
 * and the display strings. Lookups clamp levels above eight to the last entry, and level 8 counts
 * as the maximum, with no next threshold.
 */
package com.galvavan.community.Level;

import android.graphics.Color;

import com.galvavan.community.R;

/**
 * 用户等级系统工具类
 * 经验阈值：0 - 100 - 300 - 600 - 1000 - 1500 - 2200 - 3000
 */
public class LevelUtils {

    // ========== 等级经验阈值 ==========
    private static final int[] LEVEL_THRESHOLDS = {
            0,      // Lv.1
            100,    // Lv.2
            300,    // Lv.3
            600,    // Lv.4
            1000,   // Lv.5
            1500,   // Lv.6
            2200,   // Lv.7
            3000    // Lv.8
    };

    // ========== 等级名称 ==========
    private static final String[] LEVEL_TITLES = {
            "\u9732\u73e0",      // Lv.1
            "\u66ae\u5149",      // Lv.2
            "\u6674\u7a7a",      // Lv.3
            "\u6e56\u5f71",      // Lv.4
            "\u6696\u9633",      // Lv.5
            "\u665a\u971e",      // Lv.6
            "\u70bd\u7130",      // Lv.7
            "\u8679\u5149"       // Lv.8
    };

    // ========== 等级颜色 ==========
    private static final int[] LEVEL_COLORS = {
            0xFFDDDDDD,  // Lv.1
            0xFF9B59B6,  // Lv.2
            0xFF3498DB,  // Lv.3
            0xFF2ECC71,  // Lv.4
            0xFFF1C40F,  // Lv.5
            0xFFE67E22,  // Lv.6
            0xFFE74C3C,  // Lv.7
            0xFFFF6B9D   // Lv.8
    };

    // ========== 等级图标资源 ==========
    private static final int[] LEVEL_ICONS = {
            R.drawable.ic_level_1,
            R.drawable.ic_level_2,
            R.drawable.ic_level_3,
            R.drawable.ic_level_4,
            R.drawable.ic_level_5,
            R.drawable.ic_level_6,
            R.drawable.ic_level_7,
            R.drawable.ic_level_8
    };

    /**
     * 根据总经验值计算用户等级
     */
    public static int expToLevel(int totalExp) {
        // Scanning from the top threshold down makes the first match the level reached: 450 fails
        // 3000 down to 600, matches 300 at index 2 and returns level 3.
        for (int i = LEVEL_THRESHOLDS.length - 1; i >= 0; i--) {
            if (totalExp >= LEVEL_THRESHOLDS[i]) {
                return i + 1;
            }
        }
        // Reached only for a negative totalExp, which is below the first threshold of 0.
        return 1;
    }

    public static String getLevelTitle(int level) {
        // Levels above the table clamp to the last entry; level must be at least 1 for a valid
        // index.
        int index = Math.min(level - 1, LEVEL_TITLES.length - 1);
        return LEVEL_TITLES[index];
    }

    public static int getLevelColor(int level) {
        int index = Math.min(level - 1, LEVEL_COLORS.length - 1);
        return LEVEL_COLORS[index];
    }

    public static int getLevelIconRes(int level) {
        int index = Math.min(level - 1, LEVEL_ICONS.length - 1);
        return LEVEL_ICONS[index];
    }

    public static int getCurrentLevelNeedExp(int level) {
        // Returns the experience at which the level starts, e.g. level 3 gives 300; level 8 and
        // above give 3000.
        if (level <= 1) return 0;
        if (level > LEVEL_THRESHOLDS.length) {
            return LEVEL_THRESHOLDS[LEVEL_THRESHOLDS.length - 1];
        }
        return LEVEL_THRESHOLDS[level - 1];
    }

    public static int getNextLevelNeedExp(int level) {
        // At level 8 or higher there is no next threshold, so Integer.MAX_VALUE is returned;
        // calcProgress then takes its max-level branch and never divides by this span.
        if (level >= LEVEL_THRESHOLDS.length) {
            return Integer.MAX_VALUE;
        }
        return LEVEL_THRESHOLDS[level];
    }

    public static boolean isMaxLevel(int level) {
        return level >= LEVEL_THRESHOLDS.length;
    }

    /**
     * 格式化等级显示文本
     */
    public static String formatLevelText(int level) {
        return String.format("Lv.%d %s", level, getLevelTitle(level));
    }

    /**
     * 综合计算结果类
     */
    public static class LevelProgress {
        public int totalExp;              // 总经验
        public int level;                 // 等级
        public String title;              // 等级名称
        public int levelColor;            // 等级颜色
        public int iconRes;               // 图标资源ID
        public int expInCurrentLevel;     // 当前等级内的经验
        public int expNeededForNext;      // 当前等级升到下一级的经验跨度
        public int expToNextLevel;        // 距下一级还需多少经验
        public float progressPercent;     // 进度百分比 0-1
        public boolean isMaxLevel;        // 是否满级
        public String displayText;        // 显示文本，如 "Lv.5 ..."
        public String expDetailText;      // 经验详情 "当前等级内经验/经验跨度"

        @Override
        public String toString() {
            // At max level the remaining amount is 0, so the total experience is shown instead.
            if (isMaxLevel) {
                return String.format("%s \u603b\u7ecf\u9a8c:%d", displayText, totalExp);
            }
            return String.format("%s %s (\u8fd8\u9700%d)", displayText, expDetailText, expToNextLevel);
        }
    }

    /**
     * 一次性计算所有显示所需的数据
     */
    public static LevelProgress calcProgress(int totalExp) {
        LevelProgress progress = new LevelProgress();
        progress.totalExp = totalExp;
        progress.level = expToLevel(totalExp);
        progress.title = getLevelTitle(progress.level);
        progress.levelColor = getLevelColor(progress.level);
        progress.iconRes = getLevelIconRes(progress.level);
        progress.isMaxLevel = isMaxLevel(progress.level);

        int currentLevelNeed = getCurrentLevelNeedExp(progress.level);
        int nextLevelNeed = getNextLevelNeedExp(progress.level);

        // 当前等级内的经验
        progress.expInCurrentLevel = totalExp - currentLevelNeed;
        // At max level this is Integer.MAX_VALUE minus 3000, which does not overflow, and it feeds
        // neither the fraction nor the detail text.
        progress.expNeededForNext = nextLevelNeed - currentLevelNeed;

        // For 450 experience: level 3, bounds 300 and 600, so 150 inside the level, a span of 300,
        // 150 to go and a fraction of 0.5.
        if (progress.isMaxLevel) {
            progress.expToNextLevel = 0;
            progress.progressPercent = 1.0f;
            progress.displayText = String.format("Lv.%d %s (\u5df2\u6ee1\u7ea7)", progress.level, progress.title);
        } else {
            progress.expToNextLevel = nextLevelNeed - totalExp;
            progress.progressPercent = (float) progress.expInCurrentLevel / progress.expNeededForNext;
            progress.displayText = String.format("Lv.%d %s", progress.level, progress.title);
        }

        // At max level both numbers are the experience inside the level, e.g. 3500 gives 500/500,
        // since the span has no real end.
        progress.expDetailText = String.format("%d/%d",
                progress.expInCurrentLevel, progress.isMaxLevel ? progress.expInCurrentLevel : progress.expNeededForNext);

        return progress;
    }

    /**
     * 获取新风格等级配色
     */
    public static int getNewLevelColor(int level) {
        // A second palette, separate from LEVEL_COLORS and not used by calcProgress; it is built
        // on each call and clamps the level the same way.
        int[] levelColors = {
                0xFFFFFFFF, // Lv.1
                0xFF4CAF50, // Lv.2
                0xFFFFEB3B, // Lv.3
                0xFF2196F3, // Lv.4
                0xFFFF6B9D, // Lv.5
                0xFF9C27B0, // Lv.6
                0xFFFF9800, // Lv.7
                0xFFF44336  // Lv.8
        };
        return levelColors[Math.min(level - 1, levelColors.length - 1)];
    }

    /**
     * 获取等级文字颜色：Lv.1 为黑色，其余为白色
     */
    public static int getNewLevelTextColor(int level) {
        // Only exactly level 1 gets black, matching the white first entry of getNewLevelColor.
        return level == 1 ? Color.BLACK : Color.WHITE;
    }
}
