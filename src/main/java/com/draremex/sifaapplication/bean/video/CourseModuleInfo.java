/*
 * Holds a list of course video entries, each of which can be flattened into an Android Parcel and
 * rebuilt from it. Each DataEntity writes its fields and then its exam point list in a fixed order
 * in writeToParcel. The Parcel constructor reads them back in that same order through CREATOR, and
 * ExamPointsEntity repeats the pattern for its two fields. Each entry also carries editModel,
 * selected and position, which are parcelled as well, so those three values survive the round
 * trip.
 */
package com.draremex.sifaapplication.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class CourseModuleInfo extends BaseInfo {
	private List<DataEntity>	data;

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/**
	 * Implements both Parcelable and Serializable, so an entry can travel either way; the two
	 * paths are separate, and only the Parcel path is written out by hand here.
	 */
	public static class DataEntity implements Parcelable, Serializable {
		private int							id;
		private int							videoId;
		private String						videoName;
		private String						watchStatus;
		private int							end;
		private int							duration;
		private String						videoUrl;
		private int							watchedTimes;
		private List<ExamPointsEntity>		examPoints;
		private boolean						editModel;
		private boolean						selected;
		private int							position;

		public boolean isEditModel() {
			return editModel;
		}

		public void setEditModel(boolean editModel) {
			this.editModel = editModel;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setVideoId(int videoId) {
			this.videoId = videoId;
		}

		public void setVideoName(String videoName) {
			this.videoName = videoName;
		}

		public void setWatchStatus(String watchStatus) {
			this.watchStatus = watchStatus;
		}

		public void setEnd(int end) {
			this.end = end;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		public void setWatchedTimes(int watchedTimes) {
			this.watchedTimes = watchedTimes;
		}

		public void setExamPoints(List<ExamPointsEntity> examPoints) {
			this.examPoints = examPoints;
		}

		public int getVideoId() {
			return videoId;
		}

		public String getVideoName() {
			return videoName;
		}

		public String getWatchStatus() {
			return watchStatus;
		}

		public int getEnd() {
			return end;
		}

		public int getDuration() {
			return duration;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public int getWatchedTimes() {
			return watchedTimes;
		}

		public List<ExamPointsEntity> getExamPoints() {
			return examPoints;
		}

		/**
		 * Returns position autoboxed as an Integer behind an Object type, so callers must cast it
		 * back before using it as a number.
		 */
		public Object getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public static class ExamPointsEntity implements Parcelable, Serializable {
			private String	pointName;
			private int		pointPosition;

			public void setPointName(String pointName) {
				this.pointName = pointName;
			}

			public void setPointPosition(int pointPosition) {
				this.pointPosition = pointPosition;
			}

			public String getPointName() {
				return pointName;
			}

			public int getPointPosition() {
				return pointPosition;
			}

			/**
			 * Returns 0 because nothing written here is a file descriptor.
			 */
			@Override
			public int describeContents()
			{
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.pointName);
				dest.writeInt(this.pointPosition);
			}

			public ExamPointsEntity() {
			}

			protected ExamPointsEntity(Parcel in) {
				this.pointName = in.readString();
				this.pointPosition = in.readInt();
			}

			/**
			 * Used by the outer writeTypedList/createTypedArrayList pair to rebuild each exam
			 * point.
			 */
			public static final Creator<ExamPointsEntity> CREATOR = new Creator<ExamPointsEntity>() {
				@Override
				public ExamPointsEntity createFromParcel(Parcel source) {
					return new ExamPointsEntity(source);
				}

				@Override
				public ExamPointsEntity[] newArray(int size) {
					return new ExamPointsEntity[size];
				}
			};
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Each flag is written as a byte, 1 or 0, and read back as != 0; for example,
			// editModel true is written as 1 and restored as true.
			dest.writeByte(this.editModel ? (byte) 1 : (byte) 0);
			dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
			dest.writeInt(this.position);
			dest.writeInt(this.videoId);
			dest.writeInt(this.id);
			dest.writeString(this.videoName);
			dest.writeString(this.watchStatus);
			dest.writeInt(this.end);
			dest.writeInt(this.duration);
			dest.writeString(this.videoUrl);
			dest.writeInt(this.watchedTimes);
			// A null list is written as a -1 count, which createTypedArrayList turns back into
			// null rather than an empty list.
			dest.writeTypedList(this.examPoints);
		}

		public DataEntity() {
		}

		/**
		 * Must read in exactly the writeToParcel order, since a Parcel holds no field names.
		 * Swapping the videoId and id reads would silently exchange those two ints, and any
		 * mismatch between an int read and a string read shifts every later value.
		 */
		protected DataEntity(Parcel in) {
			this.editModel = in.readByte() != 0;
			this.selected = in.readByte() != 0;
			this.position = in.readInt();
			this.videoId = in.readInt();
			this.id = in.readInt();
			this.videoName = in.readString();
			this.watchStatus = in.readString();
			this.end = in.readInt();
			this.duration = in.readInt();
			this.videoUrl = in.readString();
			this.watchedTimes = in.readInt();
			this.examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
		}

		public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
			@Override
			public DataEntity createFromParcel(Parcel source) {
				return new DataEntity(source);
			}

			@Override
			public DataEntity[] newArray(int size) {
				return new DataEntity[size];
			}
		};
	}
}
