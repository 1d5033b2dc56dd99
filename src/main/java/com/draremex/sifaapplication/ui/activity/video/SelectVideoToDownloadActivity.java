/*
 * Shows a module's videos for offline caching, with a video tab and an audio tab. initData reads
 * the "judicial", "model" and "data" intent extras, measures free space under the download root
 * and attaches the adapter. onResume picks the tab named by "model", re-marks list entries from
 * the download database, recounts cached files and bytes still to fetch, and refreshes the space
 * label. The adapter calls back onSelect to queue a download and onStatus to pause or resume one.
 * The fields totalSize and fsize, shared by onResume and onSelect, feed the labels.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.adapter.VideoListDownAdapter;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectVideoToDownloadActivity extends BaseActivity
		implements VideoListDownAdapter.OnDownloadListener {

	@Bind(R.id.titlebar) TitleBar titleBar;
	@Bind(R.id.id_video_list_down) RecyclerView listView;
	@Bind(R.id.id_surplus) TextView usesize;
	@Bind(R.id.id_cached_file_sum) TextView file_size_textView;
	@Bind(R.id.id_to_cache_manage) LinearLayout to_linearlayout;
	@Bind(R.id.id_video_model) TextView video_model;
	@Bind(R.id.id_audio_model) TextView audio_model;

	/**
	 * Bytes still to download; recomputed in onResume, increased in onSelect, subtracted from
	 * availableSize in updateUI.
	 */
	private long totalSize = 0;
	/**
	 * Stays 0 when the download root is missing, and then updateUI shows no space.
	 */
	private long availableSize = 0;
	/**
	 * Number shown in the cached-files label.
	 */
	private int fsize = 0;
	/**
	 * Its module id is parsed as an int for every database query; its name and content go into
	 * each new download.
	 */
	private Judicial judicial;
	private boolean isVideo = true;


	private VideoListDownAdapter downAdapter;
	private DownloadManager downloadManager;
    /**
     * Current tab's type; it filters database queries and is stored in new downloads, so it must
     * be set before either happens.
     */
    private DownloadInfo.DownloadType type=DownloadInfo.DownloadType.NORMAL;

	/**
	 * Replaced by the "data" extra in initData; the adapter receives this list, and selection
	 * flags are changed on its entries in place.
	 */
	private List<VideoListInfo.DataEntity> datalist = new ArrayList<VideoListInfo.DataEntity>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list_down);
	}

	@Override protected void initView() {
		super.initView();
		video_model.setText("视频缓存");
		audio_model.setText("音频缓存");
	}

	@Override protected void initTitlebar() {
		super.initTitlebar();
		titleBar.setTitle(R.string.video_list_down);
		titleBar.setOnActionListener(new TitleBar.OnActionListener() {
			@Override public void onAction(int action) {
			}

			@Override public void onBack() {
				finish();
			}
		});
	}


	@Override protected void initData() {
		super.initData();
		judicial = getIntent().getParcelableExtra("judicial");
        // Defaults to the video tab when the extra is absent.
        isVideo = getIntent().getBooleanExtra("model", true);
		String rootPath = SPUtils.getInstance(getApplicationContext()).getUserDownloadRootPath();
		if (new File(rootPath).exists()) {
			availableSize = FileUtils.getAvailableSize(rootPath);
		}
		downloadManager = DownloadService.getDownloadManager(getApplicationContext());

		// Unchecked cast: the extra must be a serializable List of DataEntity.
		datalist = (List<VideoListInfo.DataEntity>) getIntent().getSerializableExtra("data");

		listView.setLayoutManager(new LinearLayoutManager(this));
		listView.setHasFixedSize(false);
		listView.setItemAnimator(new DefaultItemAnimator());
		downAdapter = new VideoListDownAdapter(this, datalist);
		listView.setAdapter(downAdapter);
		// The adapter's download and status callbacks land in onSelect and onStatus.
		downAdapter.setOnDownloadListener(this);
	}

	@Override protected void onResume() {
		super.onResume();
        // Calling onClick directly reapplies the tab on each resume, which re-reads the database
        // so list marks match it after returning from another screen.
        if(isVideo){
            onClick(video_model);
        }else{
            onClick(audio_model);
        }
		List<DownloadInfo> downloadInfos = downloadManager.getDb().qureyAllDownloadInfo(Integer.parseInt(judicial.getModuleid()));
		// Both counters are reset before recounting, so repeated resumes do not count the same
		// downloads twice. The count covers every download type of this module, not only the
		// current tab; the size counts only the bytes still to download, since finished and
		// partial files already occupy space on disk.
		fsize = 0;
		totalSize = 0;
		if(downloadInfos!=null && downloadInfos.size()>0){
			fsize = downloadInfos.size();
			for(int i=0;i<downloadInfos.size();i++){
				if (downloadInfos.get(i).getStatus() != DownloadStatus.DONE) {
					// For example, a 100 MB file with 40 MB fetched adds 60 MB.
					totalSize += downloadInfos.get(i).getSize() - downloadInfos.get(i).getProgress();
				}
			}
		}


		file_size_textView.setText("已缓存文件(" + fsize + ")");

		updateUI();
	}

	@Override protected void initListener() {
		super.initListener();
        // Both tabs go through onClick, which also serves the calls from onResume.
        video_model.setOnClickListener(this);
        audio_model.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the analytics agent before the base class and the switch handle it.
		VdsAgent.onClick(this, v);
		super.onClick(v);
		// Ids other than the two tabs do nothing here beyond the base class handling.
		switch (v.getId()) {
	         case R.id.id_video_model:
	            // type is set before selectFromDbByType because that query filters by it.
	            this.type=DownloadInfo.DownloadType.NORMAL;
	            video_model.setTextColor(getResources().getColor(R.color.bg_video_title));
	            audio_model.setTextColor(getResources().getColor(R.color.b0b0b0));
	            downAdapter.setModel(true);
	            setVideoAudioSecled(video_model, R.drawable.video_img);
	            setVideoAudioSecled(audio_model, R.drawable.audio_unimg);
	            selectFromDbByType(type);
	            break;
	         case R.id.id_audio_model:
	            this.type=DownloadInfo.DownloadType.AUDIO;
	            video_model.setTextColor(getResources().getColor(R.color.b0b0b0));
	            audio_model.setTextColor(getResources().getColor(R.color.bg_video_title));
	            downAdapter.setModel(false);
	            setVideoAudioSecled(video_model, R.drawable.video_unimg);
	            setVideoAudioSecled(audio_model, R.drawable.item_audio_play);
	            selectFromDbByType(type);
	            break;
	        default:
	            break;
		}
	}

	private void setVideoAudioSecled(TextView view , int resId){
		Drawable video_nav = getResources().getDrawable(resId);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        video_nav.setBounds(0, 0, video_nav.getMinimumWidth(), video_nav.getMinimumHeight());
        view.setCompoundDrawables(video_nav, null, null,null);
	}
	/**
	 * Clears every entry's selection and status, then marks each entry whose video id equals the
	 * vid of any record of this module and type. An entry downloaded only as the other type shows
	 * unselected. With duplicate matches, the last record's status wins.
	 */
	private void selectFromDbByType(DownloadInfo.DownloadType downloadType) {
		List<DownloadInfo> downloadInfos = downloadManager.getDb().qureyAllDownloadInfo(Integer.parseInt(judicial.getModuleid()),downloadType );

		for(int i=0;i<datalist.size();i++){
			datalist.get(i).setSelected(false);
			datalist.get(i).setStatus(null);
			for(int j=0;j<downloadInfos.size();j++){
				if(datalist.get(i).getVideoId() == downloadInfos.get(j).getVid()){
					datalist.get(i).setSelected(true);
					datalist.get(i).setStatus(downloadInfos.get(j).getStatus());
				}
			}
		}

		downAdapter.setDatalist(datalist);

		// Invalidation is posted on the UI thread, and the adapter is also told the data changed
		// so rows rebind.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listView.postInvalidate();
			}
		});

		downAdapter.notifyDataSetChanged();
	}

	//下载
	@Override public void onSelect(VideoListInfo.DataEntity video) {
		// Proceeds only on Wi-Fi or when mobile-data downloads are enabled in settings; otherwise
		// it shows a toast and changes nothing.
		if( !NetworkUtils.isInWifi(this) && !SPUtils.getInstance(getApplicationContext()).is234g()  ){
			ToastAlone.shortToast(this, R.string.video_234g_off_disable);
			return ;
		}


		// Every entry with this video id takes the selection and the status carried by the
		// callback's entry.
		for(int i=0;i<datalist.size();i++){
			if(datalist.get(i).getVideoId() == video.getVideoId()){
				datalist.get(i).setSelected(true);
				datalist.get(i).setStatus(video.getStatus());
			}
		}
		downAdapter.notifyDataSetChanged();

		// The full size is added, as nothing is fetched yet. For example, 300 MB available, 200 MB
		// pending and a 150 MB selection give -50 MB and the "no space" label. The download is
		// still queued below.
		totalSize += video.getSize();
		fsize ++;
		file_size_textView.setText("已缓存文件(" + fsize + ")");

		updateUI();
		// 点击下载
        DownloadInfo down = FileUtils.getDownloadVideoInfo(this, video, String.valueOf(SPUtils
                .getInstance(getApplicationContext()).getUser().getUid()), judicial.getModuleid(), judicial.getName(),
                judicial.getContent(),type);
		downloadManager.addNot(down);

	}

	@Override public void onStatus(VideoListInfo.DataEntity video, DownloadStatus status) {
		// Only the first entry with this video id is updated.
		for(int i=0;i<datalist.size();i++){
			if(datalist.get(i).getVideoId() == video.getVideoId()){
				datalist.get(i).setStatus(status);
				break;
			}
		}

		// Uses the first record for this video and the current type: PAUSE pauses it, LOADING
		// resumes it, and other statuses or no record change only the list state.
		List<DownloadInfo> downloadInfos = downloadManager.getDb().qureyDownloadInfo(video.getVideoId(),type);
		if(downloadInfos!=null && downloadInfos.size()>0){
			DownloadInfo downloadInfo = downloadInfos.get(0);
			if(status==DownloadStatus.PAUSE){
				downloadManager.pause(downloadInfo);
			}else if(status==DownloadStatus.LOADING){
				downloadManager.resume(downloadInfo);
			}
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listView.postInvalidate();
			}
		});

		downAdapter.notifyDataSetChanged();
	}

	/**
	 * Reached through the binder's debounced click listener on the cache-manage row.
	 */
	@OnClick(R.id.id_to_cache_manage) public void toCacheManager(View view) {
		startActivity(new Intent(this, CacheListActivity.class));
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The adapter's onDestroy runs after the base class's teardown.
		downAdapter.onDestroy();
	}

	/**
	 * Free space is availableSize minus totalSize. For example, 500 MB available with 520 MB
	 * still to download gives a negative result and shows no space. The two branches differ only in
	 * the colon after the label.
	 */
	private void updateUI() {
		// availableSize is measured only in initData, while totalSize changes on resume and
		// selection.
		if (SPUtils.getInstance(getApplicationContext()).isExternalCard()) {
			if (0 >= (availableSize - totalSize)) {
				usesize.setText("无可用空间");
			} else {
				usesize.setText("剩余:" + StringUtils.formatFileSizeM(availableSize - totalSize) + "可用");
			}
		} else {
			if (0 >= (availableSize - totalSize)) {
				usesize.setText("无可用空间");
			} else {
				usesize.setText("剩余" + StringUtils.formatFileSizeM(availableSize - totalSize) + "可用");
			}
		}
	}

}
