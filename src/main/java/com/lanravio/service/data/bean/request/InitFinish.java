/*
 * Holds a list of ids with a checksum, silent flag and pk; _ids starts null.
 */
package com.lanravio.service.data.bean.request;

import java.util.List;

public class InitFinish {
    private static final String TAG = "InitFinish";
    public List<String> _ids;
    public String checksum;
    public boolean silent;
    public String pk;
}
