/*
 * Holds app-wide static values: the string token, a one-entry key-to-secret map, eight course
 * names with a list of eight subject ids of the same size, and two category ids.
 */
package com.draremex.sifaapplication.common;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Common{
	public static String TOKEN = "token";

	public static final Map<String,String> AppSecurityMap = new HashMap<String, String>(){
		{
			put("APP_KEY_PLACEHOLDER","APP_SECRET_PLACEHOLDER");
		}
	};
	public static List<String> nameList = Arrays.asList("临床执业", "临床助理", "中医执业", "中医助理", "中西医执业", "中西医助理", "口腔执业", "口腔助理");
	public static List<Integer> subjectIdList = Arrays.asList(645,647,649,651,653,655,657,659);

	//类别Id
	public static long CATEGORY_ID_PRACTITIONER = 100407;  //执业
	public static long CATEGORY_ID_PRACTITIONER_ASSISTANT = 100411; //助理
}
