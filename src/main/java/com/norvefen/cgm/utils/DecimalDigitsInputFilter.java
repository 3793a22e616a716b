package com.norvefen.cgm.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字录入过滤器：
 * 具体使用方法：
 * DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(5, 2);
 * EditTxt.setFilters(DecimalDigitsInputFilter.getFilters(filter));
 * 五位数字，最多2个小数
 * 允许负数，不允许输入01
 */
public class DecimalDigitsInputFilter implements InputFilter {
	public final Pattern pattern;
	/**
	 * With digits 5 and decimals 2, the filter accepts "-", "0", "12345", "0." and "123.45". It
	 * rejects "01", "123456" and "1.234".
	 */
	public DecimalDigitsInputFilter(int digits, int decimalDigits) {
		// 正则解释: ^为开始; \-?可出现0次或1次'-'; 整数部分为0或1-9开头的最多digits位整数; 小数部分为'.'加上最多decimalDigits位数字
		pattern = Pattern.compile("^\\-?(0|[1-9]\\d{0," + (digits - 1) + "}|0\\.\\d{0," + decimalDigits
				+ "}|[1-9]\\d{0," + (digits - 1) + "}\\.\\d{0," + decimalDigits + "}|)$");
	}

	/**
	 * 输入变化时触发
	 * @param source: 输入的数据字符序列（包括小数点）
	 * @param startIndex: 所输入的数据在source中的起始位置
	 * @param endIndex: 所输入的数据在source中的结束位置
	 * @param dest: 没输入之前EditText视图原先显示的内容
	 * @param destStart: EditText视图中被替换的起始位置
	 * @param destEnd: EditText视图中被替换的结束位置
	 * @return 修改后的字符序列, null以source的值原样输出
	 */
	@Override
	public CharSequence filter(CharSequence source, int startIndex, int endIndex, Spanned dest, int destStart, int destEnd) {
		// 删除时endIndex不大于startIndex，不做校验
		if (endIndex > startIndex) {
			String destStr = dest.toString();
			// 插入输入框后的完整内容
			String resultStr = destStr.substring(0, destStart) + source.subSequence(startIndex, endIndex) + destStr.substring(destEnd);
			Matcher matcher = pattern.matcher(resultStr);
			if (!matcher.matches()) {// 不合法
				// Returning "" discards the typed characters and leaves the field as it was.
				// Returning null keeps the input.
				return "";
			}
		}
		return null;
	}

	public static InputFilter[] getFilters(InputFilter inputFilter) {
		return new InputFilter[]{inputFilter};
	}
}
