/*
 * Breaks run-on numbered lists in AI summary text onto separate lines. format converts every line
 * ending to \n, records the start of every match of listMarkerPattern, then walks those matches
 * from last to first. It inserts a newline before a marker only when spaces or tabs, or one of the
 * listed sentence-ending punctuation marks, come right before it.
 */
package com.norvefen.cgm.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiSummaryTextFormatter {

    /**
    * 智能数字列表（完全不依赖括号，只看前后文语义）
    * 
    * 规则：
    * 1. 找到数字+.+[空格]+内容的模式
    * 2. 检查这个数字前面的位置：
    *    - 前面是换行符或行首 → 不处理
    *    - 前面是标点（句号、分号、冒号、感叹号、问号）→ 加换行
    *    - 前面是空格/制表符 → 加换行（说明前面是其他列表的内容）
    */
   public static final Pattern listMarkerPattern = Pattern.compile(
           "[1-9]\\d?[.．、](?=(?:[ \\t]+\\S|[\\u4e00-\\u9fff]|[A-Za-z]))");


   public static String format(String text) {
       if (text == null || text.isEmpty()) {
           return "";
       }

       String normalized = text.replace("\r\n", "\n").replace("\r", "\n");
       List<Integer> markers = new ArrayList<>();
       Matcher m = listMarkerPattern.matcher(normalized);
       // A marker is one or two digits starting 1-9, then '.', '．' or '、', then blanks and a
       // non-blank, a CJK ideograph or an ASCII letter; in "12.5" the '5' fits none of these, so
       // nothing matches.
       while (m.find()) {
           markers.add(m.start());
       }

       if (markers.isEmpty()) {
           return normalized;
       }

        StringBuilder result = new StringBuilder(normalized);

       // 从后往前处理，避免字符串索引偏移
       for (int j = markers.size() - 1; j >= 0; j--) {
           int markerPos = markers.get(j);
           
           if (markerPos <= 0) {
               continue;
           }

            // 向左找到最近的非空白字符
            int idx = markerPos - 1;
            boolean hasPrecedingSpace = false;
            
            // 跳过空白
            while (idx >= 0 && (result.charAt(idx) == ' ' || result.charAt(idx) == '\t')) {
                hasPrecedingSpace = true;
                idx--;
            }
            
            // Text before the marker that is only blanks is treated like the start of the text, so
            // no newline is added.
            if (idx < 0) {
                continue; // 到文本开头，不处理
            }

            char prevChar = result.charAt(idx);

            // 如果前面就是换行符，不处理
            if (prevChar == '\n') {
                continue;
            }

            // 判断是否需要加换行符
            boolean shouldAddNewline = false;

            // 情况1：前面有空格，说明是上一个列表的内部项目，需要换行
            if (hasPrecedingSpace) {
                shouldAddNewline = true;
            }
            // 情况2：前面是标点，需要换行
            else if ("。！？；;：:".indexOf(prevChar) >= 0) {
                shouldAddNewline = true;
            }

            if (shouldAddNewline) {
                // For example, "Done;1.rest 2.walk" becomes "Done;\n1.rest \n2.walk": "1." follows
                // ';' and "2." follows a space, which stays at the end of the earlier line.
                result.insert(markerPos, '\n');
            }
       }

       return result.toString();
   }
}
