/*
 * Queues and runs downloads one at a time. Unfinished DownloadInfo entries come from DBController
 * into a list, and running DownloadThread tasks sit in a map keyed by entry id plus the hash of
 * the entry's type name. add, addNot and resumeInner start an entry only when the map is empty;
 * otherwise they mark it WAITING and save it. onNext, reached from startPause, delete, removeAll
 * and the listener callback, posts the first WAITING entry through the Handler to resumeInner. A
 * connectivity receiver posts a pause-all when only mobile data or no network is up, and onDestory
 * must unregister it.
 */
package com.draremex.sifaapplication.common;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.db.DBController;
import com.draremex.sifaapplication.utils.MyLog;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public class DownloadManager implements OnDownloadListener {
	private static final String TAG = "DownloadManager";
	/**
	 * Preferences file read by isEnable3g and NetworkReceiver for KEY_USE_IN_3G; the add and
	 * resume paths check SPUtils.is234g instead.
	 */
	private static final String KEY_SHAREDPREFERENCE_NAME = "configure";
	public static final String KEY_USE_IN_3G = "KEY_USE_IN_3G";
	private SharedPreferences sharedPreferences;

	private static final int MSG_NEXT_DOWNLOAD_TASK = 1;
	protected static final int MSG_NEXT_DOWNLOAD_REMOVE_DATA = 2;
	protected static final int MSG_UPDATE_PROGRESS = 0;
	protected static final int MSG_PAUSE_ALL = 3;
	protected static final int MSG_AUTO_REMOVE = 4;
	// 最小执行间隔时间
	private static final int MIN_EXECUTE_INTERVAL = 500;
	/**
	 * Time of the last call that passed checkIfExecutable. It starts at 0, so the first call
	 * always passes.
	 */
	private long lastExecuteTime;
	/**
	 * One-shot flags: the next resume or pause skips the 500 ms throttle and clears the flag.
	 * pauseAll also raises stopAll during its loop so startPause only saves entries and does not
	 * promote a waiting one.
	 */
	private boolean startAll = false;
	private boolean stopAll = false;
	/**
	 * Written by startPause from the entry's status before it becomes PAUSE; it decides whether
	 * pausing frees the running slot.
	 */
	private boolean isWaiting = false;
	private Context context;
	private DBController db;

	/**
	 * Registered in the constructor with the given context and released only by onDestory.
	 */
	private NetworkReceiver recevier;
	final LocalBroadcastManager localBroadcastManager;

	public static final String ACTION_DOWNLOAD_PROGRESS = "ACTION_DOWNLOAD_PROGRESS";
	public static final String ACTION_DOWNLOAD_DONE = "cn.woblog.ACTION_DOWNLOAD_DONE";

	public static final String ACTION_DELETE_ALL = "cn.woblog.ACTION_DELETE_ALL";

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds the manager, and every message below runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Posted by onNext. It goes through resumeInner directly, so the promoted entry skips
			// the throttle.
			case MSG_NEXT_DOWNLOAD_TASK:
				resumeInner((DownloadInfo) msg.obj);
				break;
			case MSG_NEXT_DOWNLOAD_REMOVE_DATA:
				removeInner((DownloadInfo) msg.obj);
				break;
			case MSG_UPDATE_PROGRESS:

				DownloadInfo di = ((DownloadInfo) msg.obj);
				if (di.getCallback() != null) {
				}
				// A finished entry sends the done broadcast in addition to the progress broadcast
				// that every update sends.
				if (di.getStatus() == DownloadStatus.DONE) {
					localBroadcastManager.sendBroadcast(new Intent(ACTION_DOWNLOAD_DONE));
				}
				localBroadcastManager.sendBroadcast(new Intent(ACTION_DOWNLOAD_PROGRESS));
				break;

			case MSG_PAUSE_ALL:
				pauseAll();
				break;
			case MSG_AUTO_REMOVE:
				break;
			}

		};
	};

	/**
	 * 正在下载的条目数据集合
	 */
	private List<DownloadInfo> downloadEntryDatas = null;
	/**
	 * 正在下载的任务
	 */
	private Map<Integer, DownloadThread> downloadTaskDatas = new LinkedHashMap<Integer, DownloadThread>();
	private DownloadInfo currentDownloadData;

	public boolean isEnable3g() {
		return sharedPreferences.getBoolean(KEY_USE_IN_3G, false);
	}

	/**
	 * Order matters: db must be set before queryDownloadData reads from it, and
	 * initAllDownloadInfoStatus runs first so the list is read after that call.
	 */
	public DownloadManager(Context _context) {
		context = _context;
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		sharedPreferences = _context.getSharedPreferences(KEY_SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
		Log.v("createdb:{}", "manager");
		db = DBController.getInstance(_context);
		db.initAllDownloadInfoStatus();
		queryDownloadData();
		registerNetworkReceiver(_context);
	}

	public DBController getDb() {
		return db;
	}

	/**
	 * Replaces the list object rather than changing it, so a reference taken earlier from
	 * getDownloadingInfo keeps the old contents.
	 */
	public void queryDownloadData() {
		// 只查询未下载完成的条目数据
		downloadEntryDatas = db.queryAllNotDownloadComplete();
	}

	private void registerNetworkReceiver(Context context) {
		recevier = new NetworkReceiver();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(recevier, filter);
	}

	protected void removeInner(DownloadInfo downloadEntryData) {
		if (downloadEntryData.getCallback() != null) {
			downloadEntryData.getCallback().onRemoved(downloadEntryData);
		}
	}


	synchronized public void add(DownloadInfo downloadEntry) {
		// Throttled: a second add within 500 ms of the last accepted call is dropped without any
		// notice.
		if ((checkIfExecutable())) {
			// With no network it returns silently. On mobile data it returns with a toast unless
			// SPUtils allows 2G/3G/4G.
			if(!NetworkUtils.isNetworkAvailable(context)) return;
			if(!NetworkUtils.isInWifi(context)){
				if(! SPUtils.getInstance(context).is234g()){
					Toast.makeText(context, "已设置为2G/3G/4G下不允许下载视频", Toast.LENGTH_SHORT).show();
					return;
				}else NetworkUtils.showIn234NetworkTypeToast(context);
			}
			NetworkUtils.showIn234NetworkTypeToast(context);
			onStartNotify(downloadEntry);
			// At most one task runs. For example, with one thread in the map, a new entry is saved
			// as WAITING and kept in the list until onNext promotes it.
			if (getDownloadingSize() >= 1) {
				downloadEntry.setStatus(DownloadStatus.WAITING);
				db.newOrUpdate(downloadEntry);
				addDownload(downloadEntry);
				onWaitNotify(downloadEntry);
			} else {
				// 添加到数据集合
				addDownload(downloadEntry);
				// 开始下载任务
				startDownload(downloadEntry);
			}

		}

	}

	/**
	 * Same flow as add but without the throttle check.
	 */
	synchronized public void addNot(DownloadInfo downloadEntry) {
		if(!NetworkUtils.isNetworkAvailable(context))return;
		if(!NetworkUtils.isInWifi(context)){
			if(! SPUtils.getInstance(context).is234g()){
				Toast.makeText(context, "已设置为2G/3G/4G下不允许下载视频", Toast.LENGTH_SHORT).show();
				return;
			}else NetworkUtils.showIn234NetworkTypeToast(context);
		}
		NetworkUtils.showIn234NetworkTypeToast(context);
		onStartNotify(downloadEntry);
		if (getDownloadingSize() >= 1) {
			downloadEntry.setStatus(DownloadStatus.WAITING);
			db.newOrUpdate(downloadEntry);
			addDownload(downloadEntry);
			onWaitNotify(downloadEntry);
		} else {
			Log.v("LiveDownload:", "管理器下");
			// 添加到数据集合
			addDownload(downloadEntry);
			// 开始下载任务
			startDownload(downloadEntry);
		}

	}

	/**
	 * 暂停
	 */
	public void pause(DownloadInfo downloadEntry) {
		// While stopAll is set, the pause skips the throttle once and then clears the flag.
		if (stopAll) {
			startPause(downloadEntry);
			stopAll = false;
		} else {
			if (checkIfExecutable()) {
				startPause(downloadEntry);
			}
		}
	}
	/**
	 * With isStop true the throttle is skipped and no flag is changed; pauseAll uses this form.
	 */
	public void pause(DownloadInfo downloadEntry, boolean isStop) {
		if (isStop) {
			startPause(downloadEntry);
		} else {
			if (checkIfExecutable()) {
				startPause(downloadEntry);
			}
		}
	}

	/**
	 * Sets PAUSE, fires onCancelled, pauses and drops the running task, then reloads the list.
	 * Only when stopAll is off and the entry was actually running does it call onNext to start the
	 * next WAITING entry. A paused waiting entry, or any entry during pauseAll, is only saved.
	 */
	private void startPause(DownloadInfo downloadEntry) {
		if (downloadEntry.getStatus() == DownloadStatus.WAITING) {
			isWaiting = true;
		} else {
			isWaiting = false;
		}
		downloadEntry.setStatus(DownloadStatus.PAUSE);
		onNotify(downloadEntry);
		// The key is the entry id plus the hash of its type's string, so the same id under two
		// types normally maps to two tasks.
		DownloadThread downloadTask = getDownloadTask(downloadEntry.getId()+downloadEntry.getType().toString().hashCode());
		if (downloadTask != null) {
			downloadTask.pause();
			removeDownloadTask(downloadEntry.getId()+downloadEntry.getType().toString().hashCode());
		}
		queryDownloadData();
		if(!stopAll){
			if(!isWaiting) onNext(downloadEntry);
			else db.newOrUpdate(downloadEntry);
		}else{
			db.newOrUpdate(downloadEntry);
		}
	}

	public List<DownloadInfo> getDownloadingInfo() {
		return downloadEntryDatas;
	}

	/**
	 * Keeps entries whose URL ends in .mp4 in any case ("a.MP4" matches) and whose goods and
	 * subject ids both match. If nothing matches, it returns an empty list.
	 */
	public List<DownloadInfo> getDownloadingVideoInfo(int goodsId,int subjectId) {
		int downSize = downloadEntryDatas.size();
		List<DownloadInfo> ds = new ArrayList<DownloadInfo>();
		for (int i = 0; i < downSize; i++) {
			if(downloadEntryDatas.get(i).getUrl().toLowerCase().endsWith(".mp4")){
				if(downloadEntryDatas.get(i).getGoodsId()==goodsId && downloadEntryDatas.get(i).getSubjectId()==subjectId)ds.add(downloadEntryDatas.get(i));
			}

		}
		return ds;
	}
	public List<DownloadInfo> getDownloadInfo() {
		return db.queryAllDownloadComplete();
	}

	public List<DownloadInfo> getDownloadVideoInfo(int goodsId,int subjectId) {
		return db.queryOldDownloadVideoComplete(goodsId, subjectId);
	}
	public List<DownloadInfo> getDownloadVideoInfo() {
		return db.queryAllDownloadVideoComplete();
	}
	/**
	 * 移除任务
	 */
	synchronized private DownloadThread removeDownloadTask(int position) {
		DownloadThread downloadThread = null;
		synchronized (DownloadManager.class) {
			downloadThread = downloadTaskDatas.get(position);
			if (downloadThread != null) {
				downloadThread.pause();
			}
			downloadThread = downloadTaskDatas.remove(position);
		}
		return downloadThread;
	}
	/**
	 * Like removeDownloadTask but calls stopTask instead of pause, for the delete paths.
	 */
	synchronized private DownloadThread deleteDownloadTask(int position) {
		DownloadThread downloadThread = null;
		synchronized (DownloadManager.class) {
			downloadThread = downloadTaskDatas.get(position);
			if (downloadThread != null) {
				downloadThread.stopTask();
			}
			downloadThread = downloadTaskDatas.remove(position);
		}
		return downloadThread;
	}

	/**
	 * Both pause and delete report through onCancelled; the callback tells them apart by the
	 * status set just before.
	 */
	private void onNotify(DownloadInfo downloadEntry) {
		if (downloadEntry.getCallback() != null) {
			downloadEntry.getCallback().onCancelled(downloadEntry);
		}
	}

	private DownloadThread getDownloadTask(int position) {
		return downloadTaskDatas.get(position);
	}

	/**
	 * For example, an accepted call at t=1000 stores 1000. A call at 1400 gives 400, which is not
	 * over 500, so it is refused and 1000 is kept. A call at 1501 passes.
	 */
	private boolean checkIfExecutable() {
		boolean isExecutable = false;
		long currentExecuteTime = System.currentTimeMillis();
		if (currentExecuteTime - lastExecuteTime > MIN_EXECUTE_INTERVAL) {
			isExecutable = true;
			lastExecuteTime = currentExecuteTime;
		}
		return isExecutable;
	}

	public void setStartAll(boolean startAll) {
		this.startAll = startAll;
	}

	public void setStopAll(boolean stopAll) {
		this.stopAll = stopAll;
	}

	/**
	 * 恢复
	 */
	public void resume(DownloadInfo downloadEntry) {
		if (startAll) {
			resumeInner(downloadEntry);
			startAll = false;
		} else {
			if (checkIfExecutable()) {
				resumeInner(downloadEntry);
			}
		}
	}

	/**
	 * Applies the same network checks as add, with no throttle. It is reached from resume and from
	 * handler messages.
	 */
	synchronized final void resumeInner(DownloadInfo downloadEntry) {
		if(!NetworkUtils.isNetworkAvailable(context)) return;
		if(!NetworkUtils.isInWifi(context)){
			if(! SPUtils.getInstance(context).is234g()){
				Toast.makeText(context, "已设置为2G/3G/4G下不允许下载视频", Toast.LENGTH_SHORT).show();
				return;
			}else NetworkUtils.showIn234NetworkTypeToast(context);
		}
		onStartNotify(downloadEntry);
		// The entry's own old task is removed first so it is not counted as the running download
		// below.
		removeDownloadTask(downloadEntry.getId()+downloadEntry.getType().toString().hashCode());
		if (getDownloadingSize() >= 1){
			downloadEntry.setStatus(DownloadStatus.WAITING);
			db.newOrUpdate(downloadEntry);
			onWaitNotify(downloadEntry);
		}else{
			// 开始下载任务
			startDownload(downloadEntry);
		}
		// The list is reloaded from the database after the WAITING status has been saved.
		queryDownloadData();
	}

	/**
	 * 添加到正在下载集合中
	 */
	private void addDownload(DownloadInfo downloadEntry) {
		downloadEntryDatas.add(downloadEntry);
	}

	private void onWaitNotify(DownloadInfo downloadEntry) {
		if (downloadEntry.getCallback() != null) {
			downloadEntry.getCallback().onWaiting(downloadEntry);
		}
	}

	/**
	 * Sets START only when a callback is attached; startDownload sets it regardless.
	 */
	private void onStartNotify(DownloadInfo downloadEntry) {
		if (downloadEntry.getCallback() != null) {
			downloadEntry.setStatus(DownloadStatus.START);
			downloadEntry.getCallback().onStart(downloadEntry);
		}
	}

	/**
	 * 开始下载任务
	 */
	public void startDownload(DownloadInfo downloadEntry) {
		downloadEntry.setStatus(DownloadStatus.START);
		DownloadThread downloadTask = new DownloadThread(downloadEntry, this, db);
		downloadTask.start();
		// 添加到任务集合
		downloadTaskDatas.put(downloadEntry.getId()+downloadEntry.getType().toString().hashCode(), downloadTask);
	}

	/**
	 * 获取正在下载的任务的数量
	 */
	synchronized public int getDownloadingSize() {
		synchronized (DownloadManager.class) {
			return downloadTaskDatas.size();
		}
	}

	/**
	 * 获取正在下载的任务条目数量
	 */
	public int getDownloadingEntrySize() {
		return downloadEntryDatas.size();
	}

	/**
	 * 已经下载完成的条目数量
	 */
	public int getDownloadedSize() {
		return db.queryDownloadedSize();
	}

	/**
	 * 获取指定的下载条目
	 */
	synchronized public DownloadInfo getDownloadInfoBy(int entryId,DownloadInfo.DownloadType type) {
		int downLoadEntrySize = downloadEntryDatas.size();
		for (int i = 0; i < downLoadEntrySize; i++) {
			if (downloadEntryDatas.get(i).getId() == entryId && downloadEntryDatas.get(i).getType()  == type)
				return downloadEntryDatas.get(i);
		}
		return null;
	}

	@Override
	public void onProgress(DownloadInfo downloadEntry) {
		EventBus.getDefault().post(downloadEntry);
	}

	/**
	 * 根据 id 和类型获取下载条目，数据库中没有时查正在下载的集合
	 */
	public DownloadInfo getDownload(int videoId,DownloadInfo.DownloadType type) {
		DownloadInfo d = db.queryDownloadInfoStatus(videoId,type);
		if (d == null)
			d = getDownloadInfoBy(videoId,type);
		return d;
	}

	/**
	 * Takes the database result when present. Otherwise it falls back to the in-memory entry only
	 * if that entry is DONE, and returns null in every other case.
	 */
	public DownloadInfo getDownloadComplete(int videoId,DownloadInfo.DownloadType type) {
		DownloadInfo d = db.queryDownloadInfo(videoId,type);
		if (d == null) {
			d = getDownloadInfoBy(videoId, type);
			if (d!=null && d.getStatus()==DownloadStatus.DONE){

			}else d = null;
		}
		return d;
	}

	/**************************** 删除 ****************************************/

	/**
	 * 移除下载条目
	 */
	public void remove(DownloadInfo entry) {

		if (entry != null) {
			// 移除数据集合
			downloadEntryDatas.remove(entry);
			handler.obtainMessage(MSG_NEXT_DOWNLOAD_REMOVE_DATA, entry).sendToTarget();
			File f = new File(entry.getPath());
			if (f.exists())
				f.delete();
		}

	}

	/**
	 * Each entry is deleted under its own type, so video and audio downloads can go in one call.
	 */
	public void removeAll(List<DownloadInfo> downloadEntry) {

		// Only the last entry is kept, so one promotion and one removal callback happen after the
		// whole batch.
		DownloadInfo lastDown = null;
		for (int i = 0; i < downloadEntry.size(); i++) {
			// Each task is stopped without promoting a waiting entry, so deleting several at once
			// does not start ones that are about to be deleted.
			deleteNotNext(downloadEntry.get(i));
			if (i == downloadEntry.size() - 1)
				lastDown = downloadEntry.get(i);

			downloadEntryDatas.remove(downloadEntry.get(i));
			db.deleteDownloadInfo(downloadEntry.get(i).getId(), downloadEntry.get(i).getType());
			File f = new File(downloadEntry.get(i).getPath());
			if (f.exists())
				f.delete();
		}
		// With an empty list lastDown is null: onNext ignores it and no removal message is sent,
		// but the delete-all broadcast still goes out.
		onNext(lastDown);
		if (lastDown != null)
			handler.obtainMessage(MSG_NEXT_DOWNLOAD_REMOVE_DATA, lastDown).sendToTarget();
		localBroadcastManager.sendBroadcast(new Intent(ACTION_DELETE_ALL));
	}

	/**
	 * Like deleteNotNext, but it calls onNext afterwards so the next WAITING entry can start.
	 */
	private void delete(DownloadInfo downloadEntry) {
		downloadEntry.setStatus(DownloadStatus.DELETE);
		onNotify(downloadEntry);
		DownloadThread downloadTask = getDownloadTask(downloadEntry.getId()+downloadEntry.getType().toString().hashCode());
		MyLog.d("pause:{}:{}", downloadEntry.getName(), downloadTask == null);
		if (downloadTask != null) {
			downloadTask.stopTask();
			deleteDownloadTask(downloadEntry.getId()+downloadEntry.getType().toString().hashCode());
		}
		onNext(downloadEntry);
	}

	private void deleteNotNext(DownloadInfo downloadEntry) {
		downloadEntry.setStatus(DownloadStatus.DELETE);
		onNotify(downloadEntry);
		DownloadThread downloadTask = getDownloadTask(downloadEntry.getId()+downloadEntry.getType().toString().hashCode());
		if (downloadTask != null) {
			downloadTask.stopTask();
			deleteDownloadTask(downloadEntry.getId()+downloadEntry.getType().toString().hashCode());
		}
	}

	/**
	 * Download threads call this and onRemove when they end. Both share the manager's lock with
	 * add, addNot and resumeInner, so an entry queued as WAITING while a task ends is promoted.
	 */
	@Override
	synchronized public void onNext(DownloadInfo downloadEntry) {
		// A null entry does nothing, and no waiting entry is promoted.
		if (downloadEntry != null) {
			// 1.移除现有的
			removeDownloadTask(downloadEntry.getId()+downloadEntry.getType().toString().hashCode());
			// Only a finished entry leaves the list here; paused or deleted ones are removed
			// elsewhere or stay.
			if(downloadEntry.getStatus()==DownloadStatus.DONE){
				// 移除数据集合
				removeDownload(downloadEntry);
				encodeVideo(downloadEntry);

			}
			// 2.发送下一个任务
			for (DownloadInfo entry : downloadEntryDatas) {
				if (entry.getStatus() == DownloadStatus.WAITING) {

					handler.sendMessage(handler.obtainMessage(MSG_NEXT_DOWNLOAD_TASK, entry));
					break;
				}
			}
		}
	}

	@Override
	synchronized public void onRemove(DownloadInfo downloadEntry) {
		downloadEntryDatas.remove(downloadEntry);
	}

	private void encodeVideo(DownloadInfo downloadEntry) {
	}

	/**
	 * Posts the removal so the entry's onRemoved callback fires on the handler thread.
	 */
	private void removeDownload(DownloadInfo downloadEntry) {
		// 移除数据集合
		downloadEntryDatas.remove(downloadEntry);

		// 发送消息
		handler.obtainMessage(MSG_NEXT_DOWNLOAD_REMOVE_DATA, downloadEntry).sendToTarget();
	}

	/************************************* 全部暂停 **********************************************************/

	/**
	 * 暂停全部下载
	 */
	public void pauseAll() {
		synchronized (this) {
			// Restores the caller's stopAll value afterwards instead of clearing it.
			boolean wasStopAll = stopAll;
			stopAll = true;
			for (DownloadInfo downloadEntry : downloadEntryDatas) {
				// Only WAITING or LOADING entries are paused; entries already PAUSE, DONE or START
				// are left alone.
				if (downloadEntry.getStatus() == DownloadStatus.WAITING || downloadEntry.getStatus() == DownloadStatus.LOADING)
				pause(downloadEntry,true);
			}
			stopAll = wasStopAll;
		}
	}

	/**
	 * Stops the download service and clears the shared instances
	 */
	public void destory() {
		Intent intentService = new Intent(context, DownloadService.class);
		context.stopService(intentService);

		if (DownloadService.DOWNLOAD_MANAGER != null) {
			DownloadService.DOWNLOAD_MANAGER = null;
		}
		if (DBController.instance != null) {
			DBController.instance = null;
		}
	}

	/*************************** 广播接受. *************************************************************/
	public void onDestory() {
		try {
			if(recevier!=null){
				context.unregisterReceiver(recevier);
				recevier = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the Wi-Fi and mobile states on each connectivity change and decides between pausing
	 * everything, a toast, or just logging.
	 */
	public class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			NetworkInfo.State wifiState = null;
			NetworkInfo.State mobileState = null;
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Returns early when the connectivity service or the Wi-Fi or mobile info is missing,
			// so both states are known past this point.
			if (cm == null || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null) {
				return;
			}
			wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState();
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
				NetworkInfo mobileNetta = cm
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobileNetta == null)
					return;
				mobileState = mobileNetta.getState();
			}
			// Only mobile data is up. It toasts when the configure preference allows mobile use,
			// and otherwise posts a pause of all downloads.
			if (mobileState != null && NetworkInfo.State.CONNECTED != wifiState
					&& NetworkInfo.State.CONNECTED == mobileState) {

				if (sharedPreferences.getBoolean(KEY_USE_IN_3G, false)) {
					Toast.makeText(context, "正在使用2G/3G/4G", Toast.LENGTH_SHORT).show();
				} else {
					handler.obtainMessage(MSG_PAUSE_ALL).sendToTarget();

				}
			} else if (wifiState != null && mobileState != null
					&& NetworkInfo.State.CONNECTED != wifiState
					&& NetworkInfo.State.CONNECTED != mobileState) {
				handler.obtainMessage(MSG_PAUSE_ALL).sendToTarget();
				MyLog.d(TAG, "onReceive:没网");

			} else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
				MyLog.d(TAG, "onReceive:wifi 网络");

			}
		}

	}
}
