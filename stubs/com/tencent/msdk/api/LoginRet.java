/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): a login result. */
package com.tencent.msdk.api;

import com.tencent.msdk.WeGame;

import java.util.ArrayList;
import java.util.List;

public class LoginRet {
	public int flag;
	public String desc = "";
	public int platform;
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public List<TokenRet> token = new ArrayList<TokenRet>();

	public String getAccessToken() {
		int type = platform == WeGame.QQPLATID ? 1 : 3;
		for (TokenRet tr : token) {
			if (tr.type == type) {
				return tr.value;
			}
		}
		return "";
	}
}
