// Stand-in for DBFlow 3's SQLCondition: a WHERE condition that writes its SQL and bind args.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    void appendTo(StringBuilder query, List<String> args);
}
