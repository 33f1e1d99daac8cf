/*
 * Carries the candidate rows handed to the dialog as its data.
 */
package com.ralsavex.base.abtest;

import java.util.List;

public class MockCandidateVo {
	
	public List<MockCandidateItemVo> items;
}
