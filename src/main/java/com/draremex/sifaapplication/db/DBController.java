/*
 * Wraps the ORMLite DAO for DownloadInfo rows in one shared DBController, which the rest of the
 * app uses to save, find, count, pause and delete download records. Each method gets the DAO from
 * the DBHelper built in the private constructor. It then builds a query that filters mainly by
 * status, by type (LIVE, AUDIO and others) and by id columns such as subjectId, goodsId,
 * categoryId, parentId and vid. Several completed-download queries also check each row's getPath()
 * on disk, delete rows whose file is gone and then query again. SQLExceptions are printed and
 * turned into null, zero, false or an empty list depending on the method, so callers must check
 * for null where a method returns it.
 */
package com.draremex.sifaapplication.db;

import android.content.Context;
import android.util.Log;

import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadInfo.DownloadType;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.utils.SPUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBController {

	/**
	 * Holds the shared controller; it stays null until the first getInstance call assigns it.
	 */
	public static DBController instance;
	/**
	 * Supplies a DAO per entity class through getDao; every method here asks for the DAO again
	 * instead of keeping one in a field.
	 */
	private DBHelper mDBhelper;
    /**
     * An application context, read only by queryDownloadedSize to get the current uid from
     * SPUtils.
     */
    private Context context;
	
	private DBController(Context context) {
		// Keeping the application context means the long-lived singleton never holds on to an
		// Activity or other short-lived context passed by the first caller.
		this.context = context.getApplicationContext();
		mDBhelper = new DBHelper(context.getApplicationContext());
	}
	
	/**
	 * Lazy singleton. The first call creates the instance and keeps the application context of
	 * that caller's context, which is later used for SPUtils. Contexts passed on later calls are
	 * ignored.
	 */
	public static DBController getInstance(Context context) {
		if (instance==null) {
			instance = new DBController(context);
		}
		return instance;
	}
	
	/**
	 * A record whose status is DELETE is removed instead of saved. Any other status inserts
	 * the record or overwrites its own row.
	 */
	public void newOrUpdate(DownloadInfo downloadVideo) {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			if (downloadVideo.getStatus() != DownloadStatus.DELETE) {
				dao.createOrUpdate(downloadVideo);
			}else {
				// The delete matches the row by the object's id field, so the object must carry
				// the id of a stored row for anything to be removed.
				dao.delete(downloadVideo);
			}
		} catch (SQLException e) {
			// A failed write is only printed, and the caller gets no signal that the record was
			// not stored.
			e.printStackTrace();
		}
	}
	
	/**
	 * With setCountOf(true) the prepared query becomes a COUNT, and this method counts rows in
	 * LOADING status. Any count of one or more gives true. A SQLException gives false, so a
	 * database error reads the same as having no active download.
	 */
	public boolean haveDownloadingTask() {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			long countOf = dao.countOf(dao.queryBuilder().setCountOf(true).where()
					.eq("status", DownloadStatus.LOADING)
					.prepare()
					);
			if (countOf>0) return true;
			else return false;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * The same count as haveDownloadingTask, but for rows with DONE status; false on an empty
	 * table or on a SQLException.
	 */
	public boolean haveDownloadedTask() {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			long countOf = dao.countOf(dao.queryBuilder().setCountOf(true).where()
					.eq("status", DownloadStatus.DONE)
					.prepare()
					);
			if (countOf>0) return true;
			else return false;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Both parentId and vid must match. When several rows match, the first one in the list the
	 * database returns is used. Returns null when nothing matches or when a SQLException occurs,
	 * and unlike the other methods this one does not print the exception.
	 */
	public DownloadInfo query(String parentId,String vid) {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			List<DownloadInfo> list = dao.query(dao.queryBuilder().where()
					.eq("parentId", parentId)
					.and()
					.eq("vid", vid)
					.prepare()
					);
			return (list != null && list.size() > 0) ? list.get(0) : null;
		} catch (SQLException e) {
			return null;
		}
	}
	
	/**
	 * Returns every row of whatever entity class DBHelper can give a DAO for, with no filter and
	 * no ordering; null on a SQLException.
	 */
	public <T> List<T> query(Class<T> classz) {
		List<T> list = null;
		try {
			Dao<T, Integer> dao = mDBhelper.getDao(classz);
			list = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Removes every row whose getPath() does not exist on disk, whatever its status. That includes
	 * waiting rows, which queryDownloadInfos spares.
	 */
	public void deleteUnavailableVideoInfo() {
		try {

			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			// Loads the whole table into memory, then issues one delete per missing file.
			List<DownloadInfo> listAll = dao.queryForAll();
			int size = listAll.size();
			for (int i = 0; i < size; i++) {
				File file = new File(listAll.get(i).getPath());
				if (!file.exists()) {
					dao.delete(listAll.get(i));
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}


    private static final String SQL_INIT_QUERY_DOWNLOAD_INFO = "SELECT parentId,parentName FROM `DownloadInfo` WHERE `courseId`=? GROUP BY parentId";
    /**
     * Runs as raw SQL and compares status as text, which matches how ORMLite stores enum fields,
     * by name, by default.
     */
    private static final String SQL_INIT_DOWNLOAD_STATUS = "update DownloadInfo set status='PAUSE' where status != 'DONE'";

    /**
     * Resets unfinished work after a restart. For example, a row left LOADING or WAITING becomes
     * PAUSE, while DONE rows stay as they are, so haveDownloadingTask returns false afterwards
     * until some row is set to LOADING again. Any Exception is caught here, not only SQLException.
     */
    public void initAllDownloadInfoStatus(){

        try {
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);

            dao.executeRaw(SQL_INIT_DOWNLOAD_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every row not in DONE status, oldest cTime first, after the missing-file cleanup in
     * queryDownloadInfos.
     */
    public List<DownloadInfo> queryAllNotDownloadComplete(){
        return queryDownloadInfos(DownloadStatus.DONE);
    }

    private static DatabaseField column;

    /**
     * Returns rows whose status differs from the given one, oldest cTime first. Rows other than
     * waiting ones whose file at getPath() no longer exists are deleted from the table, and the
     * query runs again. On a SQLException it returns a new empty list, never null.
     */
    private List<DownloadInfo> queryDownloadInfos(DownloadStatus status) {
        // Starts as an empty list so the method returns an empty list rather than null if nothing
        // overwrites it.
        List<DownloadInfo> list = new ArrayList<DownloadInfo> ();
        try {
            Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
            list = dao.queryBuilder().orderBy("cTime", true).where()
                    .ne("status", status)
                    .query();
            // Deletion uses deleteById with getDownloadKey(), so that key must be the row's
            // Integer id for the cleanup to remove the intended rows.
            List<Integer> listDeleteId = null;
            if (list!=null&&list.size()>0){
                int size = list.size();
                listDeleteId = new ArrayList<Integer>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo downloadVideo = list.get(i);
                    File file = new File(downloadVideo.getPath());
                    // A waiting download has no file yet.
                    if (!file.exists() && downloadVideo.getStatus() != DownloadStatus.WAITING) {
                        listDeleteId.add(downloadVideo.getDownloadKey());
                    }
                }
            }
            if (listDeleteId!=null&&listDeleteId.size()>0) {
                int size = listDeleteId.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(listDeleteId.get(i));
                }
                // The method queries again instead of dropping the deleted entries from the list
                // in memory, so the result matches the table. For example, with three unfinished
                // rows where one PAUSE row's file is gone, that row is deleted and this query
                // returns the other two, still ordered by cTime.
                list = dao.queryBuilder().orderBy("cTime", true).where()
                        .ne("status", status)
                        .query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<DownloadInfo> ();
        }

        return list;
    }

    /**
     * 查询所有下载完成的记录
     * @return
     */
	public List<DownloadInfo> queryAllDownloadComplete() {
		// Takes DONE rows oldest cTime first and deletes those whose file is missing. Unlike
		// queryDownloadInfos there is no WAITING exception, because every row here is DONE.
		// Returns a new empty list when no row is found or when any Exception is caught.
		List<DownloadInfo> list = new ArrayList<DownloadInfo> ();
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			list = dao.queryBuilder().orderBy("cTime", true).where()
					.eq("status", DownloadStatus.DONE)
					.query();
			List<Integer> listDeleteId = null;
			if (list!=null&&list.size()>0){
				int size = list.size();
				listDeleteId = new ArrayList<Integer>();
				for (int i = 0; i < size; i++) {
					DownloadInfo downloadVideo = list.get(i);
					File file = new File(downloadVideo.getPath());
					if (!file.exists()) {
						listDeleteId.add(downloadVideo.getDownloadKey());
					}
				}
			}
			// A second query runs only when at least one row was deleted. Otherwise the first list
			// is returned as it is, and an empty first result falls through to the empty list at
			// the end.
			if (listDeleteId!=null&&listDeleteId.size()>0) {
				int size = listDeleteId.size();
				for (int i = 0; i < size; i++) {
					dao.deleteById(listDeleteId.get(i));
				}
				return dao.queryBuilder().orderBy("cTime", true).where()
						.eq("status", DownloadStatus.DONE)
						.query();
			} else if (list!=null&&list.size()>0){
				return list;
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return new ArrayList<> ();
	}
    //课程id  和科目id
	public List<DownloadInfo> queryAllDownloadVideoComplete(int courseId,int subjectId) {
		// The courseId argument is matched against the goodsId column, and subjectId against
		// subjectId. The pattern '%.mp4' keeps only rows whose url ends in .mp4: a url ending in
		// lesson1.mp4 is kept, while one ending in lesson1.mp4?t=1 is not.
		List<DownloadInfo> list = new ArrayList<DownloadInfo> ();
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			list = dao.queryBuilder().orderBy("cTime", true).where()
					.eq("status", DownloadStatus.DONE)
					.and().like("url","%.mp4")
					.and().eq("goodsId", courseId)
					.and().eq("subjectId", subjectId)
					.query();
			List<Integer> listDeleteId = null;
			if (list!=null&&list.size()>0){
				int size = list.size();
				listDeleteId = new ArrayList<Integer>();
				for (int i = 0; i < size; i++) {
					DownloadInfo downloadVideo = list.get(i);
					File file = new File(downloadVideo.getPath());
					if (!file.exists()) {
						listDeleteId.add(downloadVideo.getDownloadKey());
					}
				}
			}
			// Same cleanup as queryAllDownloadComplete: rows are deleted by getDownloadKey(), then
			// the query runs again with the same four filters.
			if (listDeleteId!=null&&listDeleteId.size()>0) {
				int size = listDeleteId.size();
				for (int i = 0; i < size; i++) {
					dao.deleteById(listDeleteId.get(i));
				}
				return dao.queryBuilder().orderBy("cTime", true).where()
						.eq("status", DownloadStatus.DONE)
						.and().like("url","%.mp4")
						.and().eq("goodsId", courseId)
						.and().eq("subjectId", subjectId)
						.query();
			} else if (list!=null&&list.size()>0){
				return list;
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
		return new ArrayList<> ();
	}
	//课程id  和科目id
	public List<DownloadInfo> queryOldDownloadVideoComplete(int courseId,int subjectId) {
		// Selects DONE rows with a NULL goodsName and the given goodsId and subjectId, with no
		// ordering and no file check. The empty list made first is returned if the query throws.
		List<DownloadInfo> list = new ArrayList<DownloadInfo> ();
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			 list = dao.queryBuilder().where()
					.isNull("goodsName")
					.and().eq("goodsId", courseId)
					.and().eq("subjectId", subjectId)
					.and().eq("status",DownloadStatus.DONE)
					.query();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Filters only on a NULL goodsName and DONE status, with no ordering and no file check;
	 * returns an empty list on any Exception.
	 */
	public List<DownloadInfo> queryOldDownloadVideoComplete(int courseId) {
		List<DownloadInfo> list = new ArrayList<DownloadInfo> ();
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			list = dao.queryBuilder().where()
					.isNull("goodsName")
					.and().eq("status",DownloadStatus.DONE)
					.query();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
     * 查询已完成下载的视频课程
     * @return
     */
	public List<DownloadInfo> queryAllDownloadVideoComplete() {
		// The same missing-file cleanup and .mp4 url filter as the two-argument
		// queryAllDownloadVideoComplete, but across all goodsId and subjectId values.
		List<DownloadInfo> list = new ArrayList<DownloadInfo> ();
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			list = dao.queryBuilder().orderBy("cTime", true).where()
					.eq("status", DownloadStatus.DONE)
					.and().like("url","%.mp4")
					.query();
			List<Integer> listDeleteId = null;
			if (list!=null&&list.size()>0){
				int size = list.size();
				listDeleteId = new ArrayList<Integer>();
				for (int i = 0; i < size; i++) {
					DownloadInfo downloadVideo = list.get(i);
					File file = new File(downloadVideo.getPath());
					if (!file.exists()) {
						listDeleteId.add(downloadVideo.getDownloadKey());
					}
				}
			}
			if (listDeleteId!=null&&listDeleteId.size()>0) {
				int size = listDeleteId.size();
				for (int i = 0; i < size; i++) {
					dao.deleteById(listDeleteId.get(i));
				}
				return dao.queryBuilder().orderBy("cTime", true).where()
						.eq("status", DownloadStatus.DONE)
						.and().like("url","%.mp4")
						.query();
			} else if (list!=null&&list.size()>0){
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<> ();
	}

	/**
	 * Counts rows, not bytes: the DONE rows whose uid equals the uid SPUtils currently holds. The
	 * long count is cast to int, and the method returns 0 on a SQLException.
	 */
	public int queryDownloadedSize() {
		int size = 0;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();
			size = (int) queryBuilder
					.where()
					.eq("status", DownloadStatus.DONE)
					.and().eq("uid",SPUtils.getInstance(context).getUid())
					.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return size;
	}


	/**
	 * queryForFirst yields null when no DONE row has this id and type, and the method also returns
	 * null on a SQLException.
	 */
	public DownloadInfo queryDownloadInfo(long id, DownloadType informationType) {

		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();

			DownloadInfo downloadInfo = queryBuilder
					.where()
					.eq("id", id)
					.and()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("type", informationType)
					.queryForFirst();
			return downloadInfo;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * Has no status filter, so it finds the row in any state; callers can use it to read a
	 * record's current status.
	 */
	public DownloadInfo queryDownloadInfoStatus(long id, DownloadType informationType) {

		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();

			DownloadInfo downloadInfo = queryBuilder
					.where()
					.eq("id", id)
					.and()
					.eq("type", informationType)
					.queryForFirst();
			return downloadInfo;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * Deletes every row matching both id and type. Returns how many rows were removed, which is 0
	 * when none match or on a SQLException.
	 */
	public int deleteDownloadInfo(int id, DownloadType informationType) {
		int number = 0;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			DeleteBuilder<DownloadInfo, Integer> deleteBuilder = dao.deleteBuilder();
			deleteBuilder.where().eq("id", id)
					.and()
					.eq("type", informationType);
			number = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return number;
	}

	/**
	 * The categoryId argument is compared with the subjectId column. Results are DONE rows of the
	 * given type, sorted by vid ascending, and null on a SQLException.
	 */
	public List<DownloadInfo> queryAllDownloadInfo(int categoryId, DownloadType informationType) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.orderBy("vid", true)
					.where()
					.eq("status", DownloadStatus.DONE)
			        .and()

			        .eq("subjectId", categoryId)
					 .and()
					.eq("type", informationType)
					.query();




		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}



	/**
	 * The goodsId here is a String, compared with the goodsId column; DONE rows of the given type,
	 * sorted by vid, and null on error.
	 */
	public List<DownloadInfo> queryAllLiveDownloadInfo(String goodsId, DownloadType informationType) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.orderBy("vid", true)
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("goodsId", goodsId)
					.and()
					.eq("type", informationType)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}
	/**
	 * GROUP BY subjectId yields one row per subject among completed non-LIVE rows. Which row
	 * stands for each group is left to the database.
	 */
	public List<DownloadInfo> queryAllDownloadInfoTest(int categoryId) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.groupBy("subjectId")
					.where()
					.eq("status", DownloadStatus.DONE)
					.and().ne("type", DownloadType.LIVE)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}

	/**
	 * One row per goodsId among completed LIVE rows, with the row that represents each group
	 * chosen by the database.
	 */
	public List<DownloadInfo> queryAllLiveDownloadInfoTest(int categoryId) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.groupBy("goodsId")
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("type", DownloadType.LIVE)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}


	/**
	 * Has no status filter, so both finished and unfinished rows with this subjectId and type are
	 * returned.
	 */
	public List<DownloadInfo> qureyAllDownloadInfo(int categoryId, DownloadType informationType) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.where()
					.eq("subjectId", categoryId)

					.and()
					.eq("type", informationType)
					.query();




		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}
	/**
	 * Matches on subjectId alone, across every status and type; null on a SQLException.
	 */
	public List<DownloadInfo> qureyAllDownloadInfo(int categoryId) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.where()
					.eq("subjectId", categoryId)
					.query();




		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}

	/**
	 * Every row with this vid and type, in any status and with no ordering.
	 */
	public List<DownloadInfo> qureyDownloadInfo(int vid, DownloadType informationType) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.where()
					.eq("vid", vid)

					.and()
					.eq("type", informationType)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}


	/**
	 * Every non-LIVE row, whatever its status.
	 */
	public List<DownloadInfo> queryAllDownloadInfo() {
		List<DownloadInfo> downloadVideoList = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadVideoList = dao.queryBuilder()
					.where()
					.ne("type", DownloadType.LIVE)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadVideoList;
	}
	/**
	 * Every LIVE row, whatever its status.
	 */
	public List<DownloadInfo> queryAllLiveDownloadInfo() {
		List<DownloadInfo> downloadVideoList = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadVideoList = dao.queryBuilder()
					.where()
					.eq("type", DownloadType.LIVE)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadVideoList;
	}

	/**
	 * Unlike the subjectId-based queries, this one counts unfinished rows against the categoryId
	 * column; 0 on error.
	 */
	public long countAllDownloadingInfo(int categoryId) {
		long size = 0;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			size = dao.queryBuilder()
					.where()
					.ne("status", DownloadStatus.DONE)
					.and()
					.eq("categoryId", categoryId)
					.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * The false flag in orderBy sorts newest cTime first. The method returns null, not an empty
	 * list, on a SQLException.
	 */
	public List<DownloadInfo> queryAllDownloadingInfo(DownloadType informationType) {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.ne("status", DownloadStatus.DONE)
					.and()
					.eq("type", informationType)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Unfinished non-LIVE rows, newest first; null on error.
	 */
	public List<DownloadInfo> queryAllDownloadingInfo() {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.ne("status", DownloadStatus.DONE)
					.and()
					.ne("type", DownloadType.LIVE)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Unfinished LIVE rows, newest first; null on error.
	 */
	public List<DownloadInfo> queryAllLiveDownloadingInfo() {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.ne("status", DownloadStatus.DONE)
					.and()
					.eq("type", DownloadType.LIVE)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Only LOADING rows qualify here, so paused or waiting rows are left out; non-LIVE types only,
	 * newest first.
	 */
	public List<DownloadInfo> queryAllDownloadingInfoFirst(int categoryId) {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.eq("status", DownloadStatus.LOADING)
					.and()
					.ne("type", DownloadType.LIVE)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The LIVE counterpart of the query above: LOADING only, newest first.
	 */
	public List<DownloadInfo> queryAllLiveDownloadingInfoFirst(int categoryId) {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.eq("status", DownloadStatus.LOADING)
					.and()
					.eq("type", DownloadType.LIVE)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Unfinished LIVE rows of every category, newest first; null on error.
	 */
	public List<DownloadInfo> queryAllLiveDownloading(int categoryId) {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.ne("status", DownloadStatus.DONE)
					.and()
					.eq("type", DownloadType.LIVE)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}




	/**
	 * Matches only AUDIO rows in DONE status with this vid; returns the first match, or null.
	 */
	public DownloadInfo queryVideoById(String vid) {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();

			DownloadInfo downloadInfo = queryBuilder
					.where()
					.eq("vid", vid)
					.and()
					.eq("type", DownloadType.AUDIO)
					.and()
					.eq("status", DownloadStatus.DONE)
					.queryForFirst();
			return downloadInfo;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * LOADING non-LIVE rows, newest first, across all categories.
	 */
	public List<DownloadInfo> queryAllDownloadingVideoInfo(int categoryId) {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.eq("status", DownloadStatus.LOADING)
					.and()
					.ne("type", DownloadType.LIVE)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * LOADING LIVE rows restricted to the categoryId column.
	 */
	public List<DownloadInfo> queryLoadingLiveInfo(int categoryId) {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.eq("status", DownloadStatus.LOADING)
					.and()
					.eq("categoryId", categoryId)
					.and()
					.eq("type", DownloadType.LIVE)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unfinished LIVE rows in this category, in any status other than DONE.
	 */
	public List<DownloadInfo> queryAllDownloadingLiveInfo(int categoryId) {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.ne("status", DownloadStatus.DONE)
					.and()
					.eq("categoryId", categoryId)
					.and()
					.eq("type", DownloadType.LIVE)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * LIVE rows in this category in every status, newest first.
	 */
	public List<DownloadInfo> queryAllDownloadLiveInfo(int categoryId) {
		List<DownloadInfo> downloadingInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadingInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.eq("categoryId", categoryId)
					.and()
					.eq("type", DownloadType.LIVE)
					.query();
			return downloadingInfos;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * The subjectId argument is compared with the goodsId column, together with categoryId and
	 * DONE status, newest first.
	 */
	public List<DownloadInfo> queryAllDownloadInfo(int categoryId, int subjectId) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("categoryId", categoryId)
					.and()
					.eq("goodsId",  subjectId)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}
	/**
	 * The paperTypeId argument is matched against subjectId and year against year, among completed
	 * rows of the category.
	 */
	public List<DownloadInfo> queryAllDownloadInfo(int categoryId, int paperTypeId, int year) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("categoryId", categoryId)
					.and()
					.eq("subjectId",  paperTypeId)
					.and()
					.eq("year", year)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}

	/**
	 * Same filters as the three-argument queryAllDownloadInfo, but grouped so each parentId
	 * appears once, with the database choosing the representative row.
	 */
	public List<DownloadInfo> queryAllDownloadInfoByParent(int categoryId, int paperTypeId, int year) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.groupBy("parentId")
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("categoryId", categoryId)
					.and()
					.eq("subjectId",  paperTypeId)
					.and()
					.eq("year", year)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}
	/**
	 * Narrows the three-argument query to a single parentId, returning all of its rows rather than
	 * one per group.
	 */
	public List<DownloadInfo> queryAllDownloadInfoByParent(int categoryId, int paperTypeId, int year,int parent) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("categoryId", categoryId)
					.and()
					.eq("subjectId",  paperTypeId)
					.and()
					.eq("year", year)
					.and()
					.eq("parentId",parent)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}


	/**
	 * One row per year, latest year first. The paperSource argument is compared with goodsId and
	 * paperTypeId with subjectId.
	 */
	public List<DownloadInfo> queryAllDownloadInfoByYear(int categoryId, int paperSource, int paperTypeId) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.orderBy("year", false)
					.orderBy("cTime", false)
					.groupBy("year")
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("categoryId", categoryId)
					.and()
					.eq("goodsId", paperSource)
					.and()
					.eq("subjectId", paperTypeId)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}

	/**
	 * One row per subjectId among completed rows with this category and goodsId.
	 */
	public List<DownloadInfo> queryAllDownloadInfoBySubject(int categoryId, int paperSource) {
		List<DownloadInfo> downloadInfos = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			downloadInfos = dao.queryBuilder()
					.orderBy("cTime", false)
					.groupBy("subjectId")
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("categoryId", categoryId)
					.and()
					.eq("goodsId", paperSource)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return downloadInfos;
	}
	/**
	 * Counts rows, not bytes. The WHERE fixes status to DONE, so grouping by status leaves at most
	 * one group, and the count is the number of matching rows. Any Exception gives 0.
	 */
	public long countDownloadedVideoSize(int categoryId, DownloadType informationType) {
		long size = 0;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			size = dao.queryBuilder()
					.groupBy("status")
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("subjectId", categoryId)
					.and()
					.eq("type",informationType)
					.countOf();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
	/**
	 * Runs exactly the same query as countDownloadedVideoSize, with categoryId compared against
	 * subjectId.
	 */
	public long countLiveDownloadedVideoSize(int categoryId, DownloadType informationType) {
		long size = 0;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			size = dao.queryBuilder()
					.groupBy("status")
					.where()
					.eq("status", DownloadStatus.DONE)
					.and()
					.eq("subjectId", categoryId)
					.and()
					.eq("type",informationType)
					.countOf();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
	/**
	 * Returns the rows themselves, in every status and type, for this subjectId rather than a
	 * number; null on error.
	 */
	public  List<DownloadInfo> countDownloadedLiveSize(int categoryId) {
		List<DownloadInfo> list_liveVideo = null;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			list_liveVideo=dao.queryBuilder()
					.where()
					.eq("subjectId",categoryId)
					.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list_liveVideo;
	}


	/**
	 * Adds up the size column over DONE rows of the course. For example, two rows sized 100 and
	 * 250 give the string "350", which is parsed to 350. SUM over no rows is NULL, which can
	 * arrive as null or as the text "null", and both become 0.
	 */
	public long countDownloadedVideoRealSize(int courseId) {
		long size = 0;
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			GenericRawResults<String[]> rawResults = dao
					.queryRaw("select sum(size) from DownloadInfo where subjectId = ? and status = ?", String.valueOf(courseId), DownloadStatus.DONE.toString());
			List<String[]> resultList;
			resultList = rawResults.getResults();
			String[] resultArray = resultList.get(0);
			size = resultArray[0] != null && !resultArray[0].equals("null") ? Long.valueOf(resultArray[0])
					: 0;

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return size;
	}



	public void updateLiveStatus(String liveId, DownloadStatus downloadStatus) {
		// Passing -1 tells the three-argument overload to keep the stored progress and change only
		// the status.
		updateLiveStatus(liveId,downloadStatus,-1);
	}

	/**
	 * Finds the first row with this liveId; if none exists it only logs. For example, a precent of
	 * 40 with PAUSE stores 40 and PAUSE, while -1 with PAUSE changes only the status.
	 */
	public void updateLiveStatus(String liveId, DownloadStatus downloadStatus,int precent) {
		try {
			Dao<DownloadInfo, Integer> dao = mDBhelper.getDao(DownloadInfo.class);
			DownloadInfo videoInfo = dao.queryBuilder().where().eq("liveId",liveId).queryForFirst();
			if (videoInfo!=null) {
				Log.v("LiveDownload:","DBDB"+precent);
				// -1 means keep the current progress
				if (precent!=-1){
					videoInfo.setPrecent(precent);
				}

				videoInfo.setStatus(downloadStatus);
				// The object was read from the table and still has its id, so createOrUpdate
				// updates that row instead of inserting a new one.
				dao.createOrUpdate(videoInfo);
			}else {
				Log.v("LiveDownload:","DBDB无");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	
	
}
