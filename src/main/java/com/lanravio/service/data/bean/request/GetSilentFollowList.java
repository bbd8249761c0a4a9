/*
 * Plain holder of count, pk, silent flag and following count, filled field by field.
 */
package com.lanravio.service.data.bean.request;

public class GetSilentFollowList {
    private static final String TAG = "GetSilentFollowList";
    public int count;
    public String pk;
    public boolean silent;
    public int followingCount;
}
