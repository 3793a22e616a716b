/*
 * Packs labels into lines greedily, in input order. A label joins the current line while the
 * line's width plus the gap plus the label's width stays within the limit; otherwise it starts a
 * new line. Output stops once maxLines lines are filled.
 */
package com.norvefen.cgm.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按单行最大宽度把标签切成若干行，每行按原顺序返回标签下标。
 */
public class PromptLineSplitter {

    /**
     * @param labelsTotalWidthPx 每条标签的宽度（像素）。
     * @param sharedMaxLinePixel 所有标签共用的单行内容最大像素宽度。
     * @param betweenLabelSpanMaxLine 同一行内相邻标签之间的间距。
     * @param maxLines 至多几行。
     */
    public static List<List<Integer>> split(
            int[] labelsTotalWidthPx,
            int sharedMaxLinePixel,
            int betweenLabelSpanMaxLine,
            int maxLines) {
        List<List<Integer>> lines = new ArrayList<>();
        if (labelsTotalWidthPx == null || labelsTotalWidthPx.length == 0
                || sharedMaxLinePixel <= 0 || maxLines <= 0) {
            return lines;
        }
        int prefixEndExclusive = 0;
        List<Integer> line = new ArrayList<>();
        for (int i = 0; i < labelsTotalWidthPx.length; i++) {
            int w = labelsTotalWidthPx[i];
            // The first label of a line is always placed, even when it alone is wider than the
            // limit.
            if (line.isEmpty()) {
                line.add(i);
                prefixEndExclusive = w;
                continue;
            }
            // For example, with widths 40, 50, 30, a limit of 100 and a gap of 10: 40+10+50=100
            // fits, but 100+10+30=140 does not, giving [[0,1],[2]]. With maxLines 1 the result is
            // [[0,1]], and label 2 is dropped.
            int newEnd = prefixEndExclusive + betweenLabelSpanMaxLine + w;
            if (newEnd <= sharedMaxLinePixel) {
                line.add(i);
                prefixEndExclusive = newEnd;
                continue;
            }
            lines.add(line);
            if (lines.size() == maxLines) {
                return lines;
            }
            line = new ArrayList<>();
            line.add(i);
            prefixEndExclusive = w;
        }
        if (!line.isEmpty() && lines.size() < maxLines) {
            lines.add(line);
        }
        return lines;
    }
}
