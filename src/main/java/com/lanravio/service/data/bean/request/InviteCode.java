/*
 * Holds the invite code and checksum that IShareService.inviteCode posts as JSON, kept in private
 * fields behind getters and setters.
 */
package com.lanravio.service.data.bean.request;

public class InviteCode {
    private static final String TAG = "InviteCode";
    private String inviteCode;
    private String checksum;

    /**
     * Arguments go code first, then checksum; both are strings, so swapping them still compiles.
     */
    public InviteCode(String inviteCode, String checksum) {
        this.inviteCode = inviteCode;
        this.checksum = checksum;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
