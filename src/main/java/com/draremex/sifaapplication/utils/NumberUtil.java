/*
 * Writes an integer from 0 to 999 in Chinese numerals, e.g. 105 as 一百零五, and returns a prompt text
 * for anything outside that range.
 */
package com.draremex.sifaapplication.utils;

public class NumberUtil {

	private static final String[] Unit = {"个","十","百"};
	
	private static final String[] Numbers = {  
		"零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	
	public static String formatNumber(int date){
		String ch = "";
		if(date < 1000 && date >= 0) {
			StringBuffer sb = new StringBuffer();
			// Digits are ones, tens, hundreds, and the loop runs from hundreds down.
			int[] array={date%10/1,date%100/10,date%1000/100};//{个,十,百}
			for(int i=array.length-1;i>=0;i--){
				switch (array[i]) {
				case 0:
					// A zero tens digit gives 零 only between a nonzero hundreds and ones digit
					// (105 gives 一百零五); a zero ones digit shows only when the number is 0.
					if(i==1 && array[2] !=0 && array[0] != 0)
						sb.append(Numbers[array[i]]);
					if(i==0 && array[2] == 0 && array[1] == 0)
						sb.append(Numbers[array[i]]);
					break;
				case 1:
					// A leading ten drops its 一: 15 gives 十五, while 115 gives 一百一十五.
					if(i==1 && array[2] ==0 ){
					}else {
						sb.append(Numbers[array[i]]);
					}
					if(i!=0)
						sb.append(Unit[i]);//只有个位不加
					break;
					
				default:
					sb.append(Numbers[array[i]]);
					if(i!=0)
						sb.append(Unit[i]);//只有个位不加
					break;
				}
			}
			ch = sb.toString();
		} else{
			ch = "请输入0-999之间的数字";
		}
		return ch;
	}
}
