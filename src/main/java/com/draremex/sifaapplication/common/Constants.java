/*
 * Shared values for the whole app, all of them static. Final strings whose value equals their own
 * name serve as lookup keys, and the other finals give HTTP header names, media types, separators,
 * timeouts and fixed ids. Non-final fields hold state such as exam lists, scores, answer-sheet
 * flags and the current download. They start as null, zero or false unless given a value here, and
 * keep whatever was set until the process ends.
 */
package com.draremex.sifaapplication.common;

import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.video.DownloadInfo;

import java.util.List;

public class Constants {
    /**
     * Each key string equals its constant name, so the stored key reads the same as the code that
     * uses it.
     */
    public static final String IS_NEW_USER = "IS_NEW_USER";
    public static final String PAPER_NAME = "PAPER_NAME";
    public static final String PAPER_ID = "PAPER_ID";
    /**
     * The three exam lists stay null until some other code assigns them, so readers must allow for
     * null.
     */
    public static    List<Exam> EXAM_DATA ;
    public static    List<Exam> EXAM_DATA_ANSWERSHEET ;
    public static    List<Exam> EXAM_DATA_REPORT ;
    public static    double PAPER_SCORE;
    /**
     * Kept as a String, unlike the double scores around it.
     */
    public static String PAPER_AVG_SCORE; //平均分
    public static double EXAM_MY_SCORE;
    public static int EXAM_COUNT;
    public static int RIGHT_COUNT;
    public static Exam EXAM_DATA1;

    public static int SUBJECT_ID; //专业ID
    /**
     * Not final, so the starting value 100353 can be replaced at runtime.
     */
    public static long CATEGORY_CHILD_ID = 100353;
    public static boolean isChangeSelectIndex;
    public static boolean isRedo;
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String CATEGORY_YISHI_CHILD_ID = "CATEGORY_YISHI_CHILD_ID";

    public static boolean BUY_SUCCESS = false;

    public static final String UPDATE_APK_NAME="sifa.apk";
    public static final String XIAONENG_URL = "http://downt.ntalker.com/t2d/chat.php?siteid=SITE_ID_PLACEHOLDER&settingid=SETTING_ID_PLACEHOLDER&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx";
    public static boolean SHOW_REFRESH_COLLECTION;
    public static boolean UN_COLLECTION_EXAM; // 未收藏的题
    public static String EXAM_TITLE;

    /**
     * 是否改变了下载状态,true:是 false:否
     */
    public static boolean IS_DOWNLOAD_STATUS_CHANGED;

    /**
     * SDK的当前KEY 选择头像,加好友是使用
     */
    public static final int PY = 852;
    public static final int QZONE = 563;
    public static final int SINA = 896;
    public static final int WEIXIN = 963;
    public static final String SELECT_DIRECTION_TYPE = "SELECT_DIRECTION_TYPE";
    public static final String SWITCH_DIRECTION = "SWITCH_DIRECTION";
    public static final String LAST_EXAM_DIRECTION_ID = "LAST_EXAM_DIRECTION_ID";
    public static final String LAST_EXAM_SUBJECT_ID = "LAST_EXAM_SUBJECT_ID";  //专业 ID
    public static final String LAST_EXAM_SUBJECT_NAME="LAST_EXAM_SUBJECT_NAME";
    public static final String DIRECTION_TREE_JSON = "DIRECTION_TREE_JSON";
    /**
     * Starts false and, being non-final, can be changed at runtime like BUY_SUCCESS.
     */
    public static boolean CHANGE_PASSWORD_FOR_SETTING = false;
    public static List<DownloadInfo> SELECT_DOWNLOAD_SUBJECT_DATA;
    public static final String DIRECTION_ID = "DIRECTION_ID";
    /**
     * Standard media type values as written in a Content-Type header.
     */
    public static final String MIME_TYPE_JSON = "application/json";
    public static final String MIME_TYPE_OCTET_STREAM = "application/octet-stream";
    public static final String MIME_TYPE_TEXT = "text/plain";
    public static final String MIME_TYPE_FORM_DATA = "multipart/form-data";
    public static final String MIME_TYPE_FORM_URLENCODE = "application/x-www-form-urlencoded";

    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";

    /**
     * HTTP header names. REDIRECT_LOCATION is lower case but still matches the Location header,
     * because HTTP compares header names without regard to case.
     */
    public static final String	CONTENT_TYPE = "Content-Type";
    public static final String	TRANSFER_ENCODING = "Transfer-Encoding";
    public static final String CONTENT_LEN = "Content-Length";
    public static final String REDIRECT_LOCATION = "location";
    public static final String CONTENT_ENCODING = "Content-Encoding";
    public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    public static final String ENCODING_GZIP = "gzip";
    public static final String	TARGET_HOST = "Host";
    public static final String DEFAULT_CHARSET = "UTF-8";

    public static final String SERVER_HEADER = "Server";

    public static final String DATE_HEADER = "Date";

    public static final String CONN_DIRECTIVE = "Connection";
    public static final String CONN_CLOSE = "Close";
    public static final String CONN_KEEP_ALIVE = "Keep-Alive";

    public static final String EXPECT_DIRECTIVE = "Expect";
    public static final String EXPECT_CONTINUE = "100-Continue";

    public static final String NONE_SPLIT = "";
    //参数和参数之间的分割符
    public static final String ONE_LEVEL_SPLIT = "&";
    //参数中多个值之间的分割符
    public static final String SECOND_LEVEL_SPLIT = ",";
    public static final String LARGE = "large";
    public static final String MIDDLE = "middle";
    public static final String SMALL = "small";
    /**
     * EQUALS and AND build query-style pairs such as a=1&b=2; AND holds the same character as
     * ONE_LEVEL_SPLIT.
     */
    public static final String EQUALS = "=";
    public static final String AND	= "&";
    /**
     * Delimiters for key-value groups and for arrays, written as {…} and […].
     */
    public static final String KV_ECLOSING_LEFT = "{";
    public static final String KV_ECLOSING_RIGHT = "}";
    public static final String ARRAY_ECLOSING_LEFT = "[";
    public static final String ARRAY_ECLOSING_RIGHT = "]";

    /**
     * Suffixes for a Content-Type value: MIME_TYPE_JSON + CHARSET_PARAM + DEFAULT_CHARSET gives
     * application/json; charset=UTF-8.
     */
    public static final String CHARSET_PARAM = "; charset=";
    public static final String BOUNDARY_PARAM = "; boundary=";

    /**
     * 参数环境URL中参数位置
     */
    public static final String ENVIRONMENT_URL_COUNT="ENVIRONMENT_URL_COUNT";

    /**
     * Read as milliseconds, 50*60*1000 is 3,000,000, or 50 minutes, while CONNECT_TIMEOUT is
     * 10,000, or 10 seconds.
     */
    public static final int READ_TIMEOUT = 50*60*1000;
    public static final int CONNECT_TIMEOUT = 10*1000;

    public static final long FREE_GOOD_ID = 34745;
    /**
     * QQ登陆与分享需要用到此key
     */
    public static final String QQ_KEY = "QQ_APP_ID_PLACEHOLDER";
    /**
     * 当前下载对象
     */
    public static DownloadInfo CURRENT_DOWNLOAD_DATA;

    /**
     * Null until assigned, like CURRENT_DOWNLOAD_DATA above.
     */
    public static DownloadInfo LOCAL_VIDEO;
    /**
     * 最大可同时下载任务数
     */
    public static final int MAX_DOWNLOAD_TASK_SIZE = 1;
    /**
     * 下载失败后最大的重试数
     */
    public static final int MAX_RETRY_DOWNLOAD_SIZE = 3;
    public static final long PRICE_360_GOOD_ID = 34119;
    /**
     *  是否点击获取免费得视频试题
     */
    public static final String IS_CLICK_GET_FREE_VIDEO_EXAM = "IS_CLICK_GET_FREE_VIDEO_EXAM";
    public static final String EXAMDATAS= "EXAMDATAS";
    public static final String EXPRESS_CODE= "EXPRESS_CODE";
    public static final String EXPRESS_NAME="EXPRESS_NAME";
    public static final String ACTION_CHANGE_SKIN = "ACTION_CHANGE_SKIN";
    /**
     * These answer flags start false, and nothing in this class sets them.
     */
    public static boolean isFinishCurrent; //答题完成或放弃之后的关闭操作
    public static boolean isShowErrorAnalyze;//是否显示错题集解析
    public static boolean isShowAllAnalyze; //是否显示全部试题解析
    public static boolean isShowLocalAnalyze; //是否显示本地解析
    public static boolean COMMIT_ANSWER; //是否是提交答题卡
    public static int SELECT_PAGE = -1; //答题卡选中的题号, -1 无
    /**
     * Null until some other code stores a list.
     */
    public static List<String> goodsYearData;
}
