/*
 * Describes one module entry under a goods catalogue and serves both as a row in GoodsExamListInfo
 * and as the full detail in GoodsModuleDetail. The scalar fields identify the goods, catalogue and
 * module and summarise counts and dates. The optional papers, videos, lives and teacher are only
 * filled when the response includes them. Each field sits behind a plain getter and setter, lists
 * are stored and returned by reference, and unset fields keep Java defaults.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.exam.TruePaperInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 目录分类和考试科目相同
 * 分类下的考试科目列表
 */
public class GoodsModules implements Serializable{
    /**
     * code: 200
     * msg: 错误信息
     * data: [{
     * goodsId: 商品id,
     * categoryId: 考试类型,
     * goodsCatalogId: 考试分类,
     * type: item对应的类型，1考试，2视频，3直播,
     * goodsName: 商品名称,
     * moduleId: 科目id,
     * moduleName: 科目名称,
     * complete: 完成度,
     * planClassHour: 学习计划时间,
     * lectureUrl: 讲义链接,
     * predictLiveStartDate: 直播开始时间,
     * predictLiveEndDate: 直播结束时间,
     * examQuestionNum: 考试考题数量,
     * liveTotal: 直播总数,
     * paperNum: 考卷数量,
     * listPosition: 位置,
     * isSelected:是否被选中
     * }
     * ]
     * <p>
     * 该模块下的试卷列表(可选)
     * papers: [{true卷模型}]
     * 该模块下的视频列表(可选)
     * videos: [{视频模型}]
     * <p>
     * 获取该模块的基本属性以及按月份排列的直播课程列表
     * lives: [{
     * liveDate: 年月（yyyy-MM
     * currentLives: [{live}]//当月的直播课程列表
     * }]
     * 该模块下的视频列表(可选)
     * videos: [{视频模型}]
     * subjectName: 科目名称(可选)
     * teacher: 讲师(老师) 暂时只有一个(可选){staffId:'',
     * name:'',imgUrl:''
     * }
     */
    private int goodsId;// 商品id
    private int categoryId;// 考试类型
    private int goodsCatalogId;// 考试分类
    /**
     * Type codes here are 1 exam, 2 video and 3 live, which differ from NewLiveCourse.Lives, where
     * 1 is live and 2 is video, so the two codes must not be compared directly.
     */
    private int type;// item对应的类型，1考试，2视频，3直播
    private String goodsName;// 商品名称
    private int moduleId;// 科目id
    private String moduleName;// 科目名称
    /**
     * complete is text, not a number, so any progress arithmetic needs parsing first.
     */
    private String complete;// 完成度
    private int planClassHour;// 学习计划时间
    private String lectureUrl;// 讲义链接
    /**
     * The predicted live dates are strings, unlike the long start and end times in
     * NewLiveCourse.Lives.
     */
    private String predictLiveStartDate;// 直播开始时间
    private String predictLiveEndDate;// 直播结束时间
    private int examQuestionNum;// 考试考题数量
    private int liveTotal;// 直播总数
    private int paperNum;// 考卷数量
    private int listPosition;// 位置
    private boolean isSelected;// 所有科目有0条数据，只要有1次选中直接赋值true
    private ArrayList<TruePaperInfo> papers;//该模块下的试卷列表
    private ArrayList<VideoListInfo> videos;//视频列表
    private String subjectName;// 科目名称
    private LiveTeacher teacher;//老师
    private boolean purchased;//是否购买过
    private ArrayList<LiveByMonthVo> lives;//直播

    public int getLiveTotal() {
        return liveTotal;
    }

    public void setLiveTotal(int liveTotal) {
        this.liveTotal = liveTotal;
    }

    public int getExamQuestionNum() {
        return examQuestionNum;
    }

    public void setExamQuestionNum(int examQuestionNum) {
        this.examQuestionNum = examQuestionNum;
    }

    public int getPaperNum() {
        return paperNum;
    }

    public void setPaperNum(int paperNum) {
        this.paperNum = paperNum;
    }

    /**
     * Returns the stored list, which stays null when the response has no papers, so callers
     * iterate only after a null check.
     */
    public ArrayList<TruePaperInfo> getPapers() {

        return papers;
    }

    public void setPapers(ArrayList<TruePaperInfo> papers) {
        this.papers = papers;
    }

    /**
     * Boolean accessor naming means bean tools see the property as selected while the field is
     * isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /**
     * Each LiveByMonthVo groups one month, so a module's lives are reached in two levels: the
     * month first, then its currentLives.
     */
    public ArrayList<LiveByMonthVo> getLives() {
        return lives;
    }

    public void setLives(ArrayList<LiveByMonthVo> lives) {
        this.lives = lives;
    }

    /**
     * Holds VideoListInfo objects, while NewLiveCourse keeps VideoListInfo.DataEntity items, so
     * the two video lists are not interchangeable.
     */
    public ArrayList<VideoListInfo> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoListInfo> videos) {
        this.videos = videos;
    }

    public String getPredictLiveStartDate() {
        return predictLiveStartDate;
    }

    public void setPredictLiveStartDate(String predictLiveStartDate) {
        this.predictLiveStartDate = predictLiveStartDate;
    }

    public String getPredictLiveEndDate() {
        return predictLiveEndDate;
    }

    public void setPredictLiveEndDate(String predictLiveEndDate) {
        this.predictLiveEndDate = predictLiveEndDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * A single LiveTeacher, null when the response leaves it out.
     */
    public LiveTeacher getTeacher() {
        return teacher;
    }

    public void setTeacher(LiveTeacher teacher) {
        this.teacher = teacher;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public int getGoodsCatalogId() {
        return goodsCatalogId;
    }

    public void setGoodsCatalogId(int goodsCatalogId) {
        this.goodsCatalogId = goodsCatalogId;
    }

    /**
     * Reads goodsCatalogName, whose field is declared at the end of the class; field order does
     * not matter to Java.
     */
    public String getGoodsCatalogName() {
        return goodsCatalogName;
    }

    public void setGoodsCatalogName(String goodsCatalogName) {
        this.goodsCatalogName = goodsCatalogName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getPlanClassHour() {
        return planClassHour;
    }

    public void setPlanClassHour(int planClassHour) {
        this.planClassHour = planClassHour;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared after the methods but still an ordinary instance field, used only by the catalogue
     * name accessors.
     */
    private String goodsCatalogName;
}
