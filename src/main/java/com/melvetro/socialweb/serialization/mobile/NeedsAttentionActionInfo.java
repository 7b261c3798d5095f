/*
 * Wraps a CaseHandleInfo with a flag saying whether needs-attention was cleared. With no declared
 * constructor, it starts with a null case and the flag false.
 */
package com.melvetro.socialweb.serialization.mobile;

public class NeedsAttentionActionInfo {
	private CaseHandleInfo caseHandleInfo;
	private boolean clearedNeedsAttention;

	public CaseHandleInfo getCaseHandleInfo() {
		return caseHandleInfo;
	}

	public boolean getClearedNeedsAttention() {
		return clearedNeedsAttention;
	}

	public void setCaseHandleInfo(CaseHandleInfo caseHandleInfo) {
		this.caseHandleInfo = caseHandleInfo;
	}

	public void setClearedNeedsAttention(boolean clearedNeedsAttention) {
		this.clearedNeedsAttention = clearedNeedsAttention;
	}

}
