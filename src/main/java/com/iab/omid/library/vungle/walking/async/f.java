/*
 * Works like the async task beside it, with one difference: it first tests the inherited d against
 * b.a() using utils.c_2.v. When v returns true, it delivers nothing. Otherwise it passes d to b.a,
 * turns d into a string, and sends that string to the matching sessions through q rather than k.
 */
package com.iab.omid.library.vungle.walking.async;

import android.text.TextUtils;

import com.iab.omid.library.vungle.adsession.q_2;
import com.iab.omid.library.vungle.internal.c_2;

import java.util.HashSet;

import org.json.JSONObject;

public class f extends a_2 {

    public f(b.b_2 walker, HashSet<String> rootSet, JSONObject rootObject, long startTime) {
        super(walker, rootSet, rootObject, startTime);
    }

    @Override
    protected String doInBackground(Object... params) {
        // Returning null here reaches onPostExecute, where the isEmpty check skips delivery for
        // this run.
        if (com.iab.omid.library.vungle.utils.c_2.v(d, b.a())) {
            return null;
        }

        b.a(d);

        return d.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        // TextUtils.isEmpty catches both the null from the skipped case and an empty string, and
        // the superclass step runs in either case.
        if (!TextUtils.isEmpty(result)) {
            e(result);
        }

        super.onPostExecute(result);
    }

    private void e(String output) {
        c_2 sessionRegistry = c_2.e();

        if (sessionRegistry != null) {
            for (q_2 session : sessionRegistry.c()) {
                // Only sessions whose e() value is in c receive the q call.
                if (c.contains(session.e())) {
                    session.f().q(output, e);
                }
            }
        }
    }
}
