/*
 * One candidate row: its text, selection flag and row kind.
 */
package com.ralsavex.base.abtest;

public class MockCandidateItemVo {
	
	public boolean selected;
	public String text;
	// 1：普通候选项，2：自定义输入项
	public int type;
}
