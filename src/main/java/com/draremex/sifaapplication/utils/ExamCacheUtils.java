/*
 * Caches exam data in the private SharedPreferences file "exam_list_cache": the outline tree and
 * the subject info are stored as Gson JSON strings, and the subject title and id as plain values.
 * Each setter writes one key and commits it, and the matching getter reads that key back, so a
 * getter only sees what the last matching setter stored.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.bean.exam.SubjectInfo;

public class ExamCacheUtils {
	public static final String PREFERENCE_NAME = "exam_list_cache";

	public static SharedPreferences getPreferences(Context context){
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}
	
	/**
	 * 获取缓存提纲
	 * @param context
	 */
	public static OutLineTreeNode getExamQuestions(Context context){
		OutLineTreeNode questions = null;
		SharedPreferences preferences = getPreferences(context);
		if(preferences != null){
			// An empty default means the key was never written, so the method returns null rather
			// than handing an empty string to Gson.
			String questionsJson = preferences.getString("EXAM_OUT_LINE", "");
			if(!TextUtils.isEmpty(questionsJson)){
				Gson gson = new Gson();
				questions = gson.fromJson(questionsJson, new TypeToken<OutLineTreeNode>(){}.getType());
			}
		}
		return questions;
	}
	
	/**
	 * 缓存提纲
	 * @param context
	 */
	public static void setExamQuestions(Context context, OutLineTreeNode questions){
		SharedPreferences preferences = getPreferences(context);
		if(preferences != null){
			SharedPreferences.Editor editor = preferences.edit();
			Gson gson = new Gson();
			String examQuestions = gson.toJson(questions);
			editor.putString("EXAM_OUT_LINE", examQuestions);
			// commit() writes on the calling thread and blocks until the write finishes, unlike
			// apply().
			editor.commit();
		}
	}
	
	public static void setSubjectTitle(Context context,String subjectTitle){
		SharedPreferences preferences = getPreferences(context);
		if(preferences != null){
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("SUBJECT_TITLE", subjectTitle);
			editor.commit();
		}
	}
	
	public static String getSubjectTitle(Context context){
		SharedPreferences preferences = getPreferences(context);
		// A title that was never stored reads back as an empty string.
		return preferences != null ? preferences.getString("SUBJECT_TITLE", "") : "";
	}
	
	public static int getSubjectId(Context context){
		SharedPreferences preferences = getPreferences(context);
		// -1 is returned when no id was stored, so a stored -1 cannot be told apart from a missing
		// id.
		return preferences != null ? preferences.getInt("SUBJECT_ID", -1) : 0;
	}
	
	public static void setSubjectId(Context context,int subjectId){
		SharedPreferences preferences = getPreferences(context);
		if(preferences != null){
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("SUBJECT_ID", subjectId);
			editor.commit();
		}
	}

	/**
	 * 获取subjectInfos
	 * @param context
	 * @return
	 */
	public static SubjectInfo getSubjectInfos(Context context){
		SubjectInfo subjectInfos = null;

		SharedPreferences preferences = getPreferences(context);
		if(preferences != null){
			// Same pattern as getExamQuestions: an absent key gives null, otherwise the stored
			// JSON is parsed back into a SubjectInfo.
			String subjectJson = preferences.getString("EXAM_SUBJECT", "");
			if(!TextUtils.isEmpty(subjectJson)){
				Gson gson = new Gson();
				subjectInfos = gson.fromJson(subjectJson, new TypeToken<SubjectInfo>(){}.getType());
			}
		}
		return subjectInfos;
	}
	/**
	 * 保存subjectInfos
	 * @param context
	 * @param subjectInfo
	 */
	public static void setSubjectInfos(Context context,SubjectInfo subjectInfo){
		SharedPreferences preferences = getPreferences(context);
		if(preferences != null){
			SharedPreferences.Editor editor = preferences.edit();
			Gson gson = new Gson();
			// The whole object is serialized, so a later getSubjectInfos builds a new instance
			// from JSON, not this one.
			String mSubjectJson = gson.toJson(subjectInfo);
			editor.putString("EXAM_SUBJECT", mSubjectJson);
			editor.commit();
		}
	}
}
