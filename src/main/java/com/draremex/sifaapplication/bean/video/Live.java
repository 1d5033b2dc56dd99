/*
 * Holds a list of live session entries, each of which is flattened into an Android Parcel and
 * rebuilt by CREATOR, with a nested playback list parcelled the same way. DataEntity.writeToParcel
 * writes its fields in a fixed order that differs from the declaration order. The Parcel
 * constructor reads them back in that same order, ending with the playback list and then
 * customStatus. PlayBackListEntity bases equality and hashing on its token and webcastId pair, so
 * two playback items with the same pair count as one in collections that use equals and hashCode.
 */
package com.draremex.sifaapplication.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class Live extends BaseInfo {
	private List<DataEntity>	data;

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/**
	 * Keeps two pairs of long times, startTime/endTime and sTime/eTime, as separate fields with
	 * separate accessors; nothing here links or converts one pair to the other.
	 */
	public static class DataEntity implements Parcelable, Serializable {
		private String						liveName;
		private long						startTime;
		private long						endTime;
		private String						typeName;
		private int							status;
		private String						speaker;
		private int							type;
		private String						content;
		private String						subjectName;
		private String						token;
		private long						sTime;
		private long						eTime;
		private int							subjectId;
		private int							hasPlayBack;
		private String						webcastId;
		private String						readUrl;
		private String						lectureUrl;
		private List<PlayBackListEntity>	playBackList;
		private int							customStatus;

		/**
		 * The accessor names getSTime and setSTime capitalise the s, so tools that derive property
		 * names from accessors see STime rather than the field name sTime.
		 */
		public long getSTime() {
			return this.sTime;
		}

		public void setSTime(long sTime) {
			this.sTime = sTime;
		}

		public long getETime() {
			return this.eTime;
		}

		public void setETime(long eTime) {
			this.eTime = eTime;
		}

		public String getTypeName() {
			return typeName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}

		public void setLiveName(String liveName) {
			this.liveName = liveName;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		/**
		 * customStatus has its getter here and its setter further down; it is parcelled last,
		 * after the playback list.
		 */
		public int getCustomStatus() {
			return customStatus;
		}

		public void setSpeaker(String speaker) {
			this.speaker = speaker;
		}

		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public void setSubjectId(int subjectId) {
			this.subjectId = subjectId;
		}

		public void setHasPlayBack(int hasPlayBack) {
			this.hasPlayBack = hasPlayBack;
		}

		public void setWebcastId(String webcastId) {
			this.webcastId = webcastId;
		}

		public void setReadUrl(String readUrl) {
			this.readUrl = readUrl;
		}

		public void setLectureUrl(String lectureUrl) {
			this.lectureUrl = lectureUrl;
		}

		public void setPlayBackList(List<PlayBackListEntity> playBackList) {
			this.playBackList = playBackList;
		}

		public String getLiveName() {
			return liveName;
		}

		public int getStatus() {
			return status;
		}

		public String getSpeaker() {
			return speaker;
		}

		public long getEndTime() {
			return endTime;
		}

		public int getType() {
			return type;
		}

		public long getStartTime() {
			return startTime;
		}

		public String getContent() {
			return content;
		}

		public String getSubjectName() {
			return subjectName;
		}

		public String getToken() {
			return token;
		}

		public int getSubjectId() {
			return subjectId;
		}

		public int getHasPlayBack() {
			return hasPlayBack;
		}

		public String getWebcastId() {
			return webcastId;
		}

		public String getReadUrl() {
			return readUrl;
		}

		public String getLectureUrl() {
			return lectureUrl;
		}

		public List<PlayBackListEntity> getPlayBackList() {
			return playBackList;
		}

		public void setCustomStatus(int customStatus) {
			this.customStatus = customStatus;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.liveName);
			dest.writeString(this.typeName);
			dest.writeInt(this.status);
			dest.writeString(this.speaker);
			dest.writeLong(this.endTime);
			dest.writeInt(this.type);
			dest.writeLong(this.sTime);
			dest.writeLong(this.eTime);
			dest.writeLong(this.startTime);
			dest.writeString(this.content);
			dest.writeString(this.subjectName);
			dest.writeString(this.token);
			dest.writeInt(this.subjectId);
			dest.writeInt(this.hasPlayBack);
			dest.writeString(this.webcastId);
			dest.writeString(this.readUrl);
			dest.writeString(this.lectureUrl);
			// Written before customStatus, so the constructor must rebuild the list before it
			// reads that last int.
			dest.writeTypedList(this.playBackList);
			dest.writeInt(this.customStatus);
		}

		public DataEntity() {
		}

		protected DataEntity(Parcel in) {
			this.liveName = in.readString();
			this.typeName = in.readString();
			this.status = in.readInt();
			this.speaker = in.readString();
			this.endTime = in.readLong();
			this.type = in.readInt();
			this.sTime = in.readLong();
			this.eTime = in.readLong();
			this.startTime = in.readLong();
			this.content = in.readString();
			this.subjectName = in.readString();
			this.token = in.readString();
			this.subjectId = in.readInt();
			this.hasPlayBack = in.readInt();
			this.webcastId = in.readString();
			this.readUrl = in.readString();
			this.lectureUrl = in.readString();
			// Rebuilds each playback item through its own CREATOR; a list written as null comes
			// back null.
			this.playBackList = in.createTypedArrayList(Live.DataEntity.PlayBackListEntity.CREATOR);
			this.customStatus = in.readInt();
		}

		/**
		 * Android calls createFromParcel to rebuild an entry and newArray to create typed arrays.
		 */
		public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
			@Override
			public DataEntity createFromParcel(Parcel source) {
				return new DataEntity(source);
			}

			@Override
			public DataEntity[] newArray(int size) {
				return new DataEntity[size];
			}
		};

		public static class PlayBackListEntity implements Parcelable, Serializable {
			private String	token;
			private String	webcastId;

			/**
			 * Two items are equal only when they are the same class and have equal token and
			 * webcastId. Both fields are dereferenced directly, so either one being null throws
			 * NullPointerException.
			 */
			@Override
			public boolean equals(Object o) {
				if (this == o) {
					return true;
				}
				if (o == null || getClass() != o.getClass()) {
					return false;
				}

				PlayBackListEntity that = (PlayBackListEntity) o;

				return token.equals(that.token) && webcastId.equals(that.webcastId);

			}

			@Override
			public int hashCode() {
				int result = token.hashCode();
				result = 31 * result + webcastId.hashCode();
				return result;
			}

			public void setToken(String token) {
				this.token = token;
			}

			public void setWebcastId(String webcastId) {
				this.webcastId = webcastId;
			}

			public String getToken() {
				return token;
			}

			public String getWebcastId() {
				return webcastId;
			}

			@Override
			public int describeContents()
			{
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.token);
				dest.writeString(this.webcastId);
			}

			public PlayBackListEntity() {
			}

			protected PlayBackListEntity(Parcel in) {
				this.token = in.readString();
				this.webcastId = in.readString();
			}

			public static final Creator<PlayBackListEntity> CREATOR = new Creator<PlayBackListEntity>() {
				@Override
				public PlayBackListEntity createFromParcel(Parcel source) {
					return new PlayBackListEntity(source);
				}

				@Override
				public PlayBackListEntity[] newArray(int size) {
					return new PlayBackListEntity[size];
				}
			};
		}
	}
}
