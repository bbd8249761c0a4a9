/*
 * Holds the id and checksum body that ITaskService.adTurnTable posts.
 */
package com.lanravio.service.data.bean.request;

public class AdTurnTable {
    private static final String TAG = "AdTurnTable";
    public String _id;
    public String checksum;

    public AdTurnTable(String _id, String checksum) {
        this._id = _id;
        this.checksum = checksum;
    }
}
