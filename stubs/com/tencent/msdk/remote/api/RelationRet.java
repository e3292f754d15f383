/* Stand-in for the QQ/Weixin sign-in SDK (not the real SDK): a relation or location result. */
package com.tencent.msdk.remote.api;

public class RelationRet {
}
