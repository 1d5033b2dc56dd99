/*
 * LiteOrm-mapped row in table AudioRecord that holds two long values, watchTime and end, for each
 * audioId.
 */
package com.draremex.sifaapplication.bean.video;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("AudioRecord")
public class AudioRecord {
	/**
	 * Under BY_MYSELF, LiteOrm does not generate this key, so the caller must set audioId before
	 * saving.
	 */
	@PrimaryKey(AssignType.BY_MYSELF)
	private long	audioId;
	private long	watchTime;
	private long	end;

	public long getAudioId() {
		return this.audioId;
	}

	public void setAudioId(long audioId) {
		this.audioId = audioId;
	}

	public long getEnd() {
		return this.end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public long getWatchTime() {
		return this.watchTime;
	}

	public void setWatchTime(long watchTime) {
		this.watchTime = watchTime;
	}
}
