/*
 * Helpers for exam questions: named type ids and their display labels, grading of a chosen answer,
 * record ids and LiteOrm lookups of stored ExamRecord rows, and JSON builders for uploading
 * answers. Both upload builders read the shared static list Constants.EXAM_DATA_REPORT, so it must
 * hold the current questions before they are called. They return null when that list is null or
 * empty. getUploadExamRecordWrapJson sends one flat list with per-question right flags and counts
 * right answers itself. getUploadTrueExamRecordWrapJson groups questions by paper category and
 * takes the right count from its caller.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.PaperCategoryWrap;
import com.draremex.sifaapplication.bean.exam.UploadExamRecord;
import com.draremex.sifaapplication.bean.exam.UploadExamRecordWrap;
import com.draremex.sifaapplication.bean.exam.UploadTrueExamRecordWrap;
import com.draremex.sifaapplication.common.Constants;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamUtil {
	
	/**
	 * Type ids that parseTypeIdToStr turns into the labels given in the comments below.
	 */
	public static class ExamQuestionType {
		/**
		 * 多项选择题
		 */
		public static final int MULTI_CHOICE = 1117;
		/**
		 * 单项选择题
		 */
		public static final int SINGLE_CHOICE = 1115;
		/**
		 * 不定项选择题
		 */
		public static final int MULTIPLE_CHOICE = 1119;
		/**简答题**/
		public static final int SHORT_ANSWER = 1127;
		/**问答题**/
		public static final int Q_AND_A = 1121;
		/**配伍选择题**/
		public static final int PEI_WU_CHOICE = 1169;
		
		/**
		 * Holds SINGLE_CHOICE and the type ids that parseTypeIdToStr names A1, A2, A3/4 and B.
		 * A1A2_TYPE_IDS is a subset of it. Both lists are public, static and mutable, so every
		 * caller shares the same instance.
		 */
		public static ArrayList<Integer> SINGLE_CHOICE_TYPE_IDS = new ArrayList<Integer>(Arrays.asList(SINGLE_CHOICE,1283,1285,1287,1289));
		/** a1、a2型 **/
		public static ArrayList<Integer> A1A2_TYPE_IDS = new ArrayList<Integer>(Arrays.asList(1283,1285));
	}
	
	/**
	 * @return 是否是简答题
	 */
	public static boolean isAnswerExam(String examType) {
		// Compares the type label, not the id; the string matches what parseTypeIdToStr returns
		// for SHORT_ANSWER.
		return "简答题".equals(examType);
	}
	/**
	 * 计算题目的状态 是正确还是错误
	 * @param choice
	 * @param answer
	 * @return
	 */
	public static ExamRecord.ExamRecordStatus computerExamStatus(String choice,String answer) {
		
		// No choice counts as wrong, and checking first keeps choice.equals from throwing.
		if(choice == null) {
			return ExamRecord.ExamRecordStatus.ERROR;
		}
		
		// Plain string equality, so order and case matter: choice "BA" against answer "AB" gives
		// ERROR.
		if(choice.equals(answer)) {
			return ExamRecord.ExamRecordStatus.RIGHT;
		}else {
			return ExamRecord.ExamRecordStatus.ERROR;
		}
	}
	
	
	/**
	 * 查询答题记录
	 * @param examId
	 * @return
	 */
	public static ExamRecord queryRecord(LiteOrm mLiteOrm,String examId) {
		// Looks up by the id column and returns the first row, or null if none matches.
		QueryBuilder<ExamRecord> qb = new QueryBuilder<ExamRecord>(ExamRecord.class);
		qb.where("id=?",new Object[]{examId});
		ArrayList<ExamRecord> list = mLiteOrm.query(qb);
		if(list !=null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 是否是材料题目、材料题目和没有材料的，请求网络提交答题记录是两种不同的格式
	 * @param mIsMaterial
	 * @return
	 */
	public static boolean isMaterial(String mIsMaterial) {
		// Case-insensitive, so "yes" and "YES" also count; null or any other value means no
		// material.
		return "Yes".equalsIgnoreCase(mIsMaterial);
	}

	/**
	 * The record id is the question id, "_" and the uid. For example, id 12 and uid "34" give
	 * "12_34". outlineId is not part of the id.
	 */
	public static String getRecordId(Exam exam,Context context,long outlineId) {
		return   exam.getId() + "_" + SPUtils.getInstance(context).getUid();
	}
	
	/**
	 * Also appends the source and outline, so the same question gets separate records per source
	 * and outline. For example, 12, "34", 2, 5 give "12_3425".
	 */
	public static String getRecordIdForLib(Exam exam,Context context,int examSource,int outlineId) {
		return   exam.getId() + "_" + SPUtils.getInstance(context).getUid() + examSource + outlineId;
	}

	/**
	 * Same query as queryRecord; pass an id built by getRecordIdForLib to find the per-source,
	 * per-outline row.
	 */
	public static ExamRecord queryRecordForLib(LiteOrm mLiteOrm,String recordId) {
		QueryBuilder<ExamRecord> qb = new QueryBuilder<ExamRecord>(ExamRecord.class);
		qb.where("id=?",new Object[]{recordId});
		ArrayList<ExamRecord> list = mLiteOrm.query(qb);
		if(list !=null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	public static String parseTypeIdToStr(int mTypeId) {
		String mTypeStr;
		switch (mTypeId) {
		// 1113 and every unlisted id both map to "其它", so the label alone cannot tell them apart.
		case 1113:
			mTypeStr = "其它";
			break;
		case ExamQuestionType.SINGLE_CHOICE:
			mTypeStr = "单项选择题";
			break;
		case ExamQuestionType.MULTI_CHOICE:
			mTypeStr = "多项选择题";
			break;
		case ExamQuestionType.MULTIPLE_CHOICE:
			mTypeStr = "不定项选择题";
			break;
		case ExamQuestionType.Q_AND_A:
			mTypeStr = "问答题";
			break;
		case 1123:
			mTypeStr = "计算题";
			break;
		case 1125:
			mTypeStr = "综合题";
			break;
		case ExamQuestionType.SHORT_ANSWER:
			mTypeStr = "简答题";
			break;
		case 1129:
			mTypeStr = "计算问答题";
			break;
		case 1131:
			mTypeStr = "计算分析题";
			break;
		case 1133:
			mTypeStr = "案例分析题";
			break;
		case 1135:
			mTypeStr = "名词解释";
			break;
		case 1137:
			mTypeStr = "判断题";
			break;
		case 1139:
			mTypeStr = "填空题";
			break;
		case 1141:
			mTypeStr = "论述题";
			break;
		case 1143:
			mTypeStr = "材料分析题";
			break;
		case 1145:
			mTypeStr = "简析题";
			break;
		case 1147:
			mTypeStr = "完形填空题";
			break;
		case 1149:
			mTypeStr = "阅读理解题";
			break;
		case ExamQuestionType.PEI_WU_CHOICE:
			mTypeStr = "配伍选择题";
			break;
		case 1171:
			mTypeStr = "综合分析选择题";
			break;
		case 1185:
			mTypeStr = "综合分析题";
			break;
		case 1283:
			mTypeStr = "A1型题";
			break;
		case 1285:
			mTypeStr = "A2型题";
			break;
		case 1287:
			mTypeStr = "A3/4型题";
			break;
		case 1289:
			mTypeStr = "B型题";
			break;

		default:
			mTypeStr = "其它";
			break;
		}
		return mTypeStr;
	}
	/**
	 * 获取上传答题记录的json
	 * @param uid
	 * @return
	 */
	public static String getUploadExamRecordWrapJson(int phoneId,String uid) {
		List<UploadExamRecord> chapterRecord;
		String json = null;
		// A null or empty list skips all work and the method returns null.
		if(Constants.EXAM_DATA_REPORT!= null && Constants.EXAM_DATA_REPORT.size() > 0) {
			chapterRecord = new ArrayList<UploadExamRecord>();
			int rightCount = 0;
			for(Exam exam : Constants.EXAM_DATA_REPORT) {
				// Unanswered questions are left out of the upload, but the first question still
				// supplies the subject and outline ids below.
				if(exam.getExamRecord() != null) {
					UploadExamRecord uploadExamRecord;
					// Material questions also carry their material id; both forms send the chosen
					// options and a "true"/"false" right flag.
					if(isMaterial(exam.getIsMaterial())) {//有材料题目
						uploadExamRecord = new UploadExamRecord(exam.getExamQuestionId(),"true",exam.getMateriaId(),getExamRecord(exam.getExamRecord()),getExamRight(exam.getExamRecord()));
					}else {
						uploadExamRecord = new UploadExamRecord(exam.getExamQuestionId(),"false",getExamRecord(exam.getExamRecord()),getExamRight(exam.getExamRecord()));
					}
					// Only records with status RIGHT are counted, e.g. three answered questions
					// with two RIGHT give 2.
					if(exam.getExamRecord() != null && exam.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.RIGHT) {
						rightCount++;
					}
					chapterRecord.add(uploadExamRecord);
				}
			}
			// Subject and outline ids are taken from the first question in the list, whether
			// answered or not; the category id from SPUtils is narrowed to int.
			UploadExamRecordWrap wrap = new UploadExamRecordWrap((int) SPUtils.getInstance(SiFaApplication.getContext()).getCategoryId(), Constants.EXAM_DATA_REPORT.get(0).getSubjectId(), Constants.EXAM_DATA_REPORT.get(0).getOutlineId(), rightCount, chapterRecord, uid);
			wrap.setTextStatus(phoneId);
			Gson gson = new Gson();
			json = gson.toJson(wrap);
		}
		return json;
	}
	/**
	 * 获取上传答题记录的json
	 * @param uid
	 * @return
	 */
	public static String getUploadTrueExamRecordWrapJson(int phoneId,
			String uid, int outlineId ,int subjectId ,int duration,int rightCount) {
		List<PaperCategoryWrap> paperCategoryWraps;
		List<UploadExamRecord> chapterRecord = null;
		String json = null;
		
		if(Constants.EXAM_DATA_REPORT!= null && Constants.EXAM_DATA_REPORT.size() > 0) {
			paperCategoryWraps = new ArrayList<PaperCategoryWrap>();
			int lastCategoryId = -1;//判断上个循环的题目的PaperCategoryId和当前循环的题目的PaperCategoryId 是否相等 不相等的话就不能添加在同一个examRecord中
			for(Exam exam : Constants.EXAM_DATA_REPORT) {
				// A new group starts whenever the category id differs from the previous
				// question's, so only consecutive questions share a group: categories 5, 5, 7, 5
				// give groups 5, 7, 5. A category id of -1 starts a new group on every question.
				if(lastCategoryId == -1 || lastCategoryId != exam.getPaperCategoryId()) {
					lastCategoryId = exam.getPaperCategoryId();
					chapterRecord = new ArrayList<UploadExamRecord>();
					// The group is added before the unanswered check below, so a run of unanswered
					// questions still yields an empty group in the upload.
					paperCategoryWraps.add(new PaperCategoryWrap(lastCategoryId, chapterRecord));
				}
				
				// Answered questions are added whatever the valid flag (passed as outlineId). These
				// records carry no right flag, and rightCount comes from the caller.
				{//只添加做过的题目
					if(exam.getExamRecord() == null) {
						continue;
					}
					UploadExamRecord uploadExamRecord;
					if(isMaterial(exam.getIsMaterial())) {//有材料题目
						uploadExamRecord = new UploadExamRecord(exam.getExamQuestionId(),"true",exam.getMateriaId(),getExamRecord(exam.getExamRecord()));
					}else {
						uploadExamRecord = new UploadExamRecord(exam.getExamQuestionId(),"false",getExamRecord(exam.getExamRecord()));
					}
					chapterRecord.add(uploadExamRecord);
				}
			}
			// Unlike the chapter upload, subject id, duration and right count all come from the
			// caller, and outlineId goes in as the last argument.
			UploadTrueExamRecordWrap wrap = new UploadTrueExamRecordWrap((int) SPUtils.getInstance(SiFaApplication.getContext()).getCategoryId(), subjectId, duration, rightCount, paperCategoryWraps, uid, outlineId);
			Gson gson = new Gson();
			json = gson.toJson(wrap);
		}
		return json;
	}
	
	/**
	 * Returns the user's chosen options as a string, or null when there is no record.
	 */
	public static String getExamRecord(ExamRecord record) {
		if(record == null)
			return null;
		return record.getUserChoiceOptionString();
	}
	/**
	 * Returns text rather than a boolean because the upload records take "true"/"false" strings;
	 * no record counts as "false".
	 */
	public static String getExamRight(ExamRecord record) {
		if(record == null)
			return "false";
		return record.getStatus() == ExamRecord.ExamRecordStatus.RIGHT? "true":"false";
	}
}
