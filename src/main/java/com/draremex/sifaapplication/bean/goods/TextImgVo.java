/*
 * Serializable pair of a type string and its content, both public fields.
 */
package com.draremex.sifaapplication.bean.goods;

import java.io.Serializable;

public class TextImgVo implements Serializable {
	public String	type;
	public String	content;

}
