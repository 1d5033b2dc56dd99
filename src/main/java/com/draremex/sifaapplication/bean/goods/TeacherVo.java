/*
 * Serializable teacher record exposed through public fields, with no accessors, defaults or
 * validation.
 */
package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;

public class TeacherVo implements Serializable {
	public String	teacherName;
	public int		sex;
	public String	profile;
	public String	imgUrl;
	public int		teacherId;
	public String	introduction;

}
