/*
 * Converts the inherited d to its string form on the background thread. Then, on the main thread,
 * it hands that string and the inherited e to the k method of each session from the c_2.e()
 * registry whose e() value is in the inherited set c, before the base class's post-execute step
 * runs.
 */
package com.iab.omid.library.vungle.walking.async;

import com.iab.omid.library.vungle.adsession.q_2;
import com.iab.omid.library.vungle.internal.c_2;

import java.util.HashSet;

import org.json.JSONObject;

public class e extends a_2 {

    public e(b.b_2 walker, HashSet<String> rootSet, JSONObject rootObject, long startTime) {
        super(walker, rootSet, rootObject, startTime);
    }

    @Override
    protected String doInBackground(Object... params) {
        return d.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        e(result);
        super.onPostExecute(result);
    }

    private void e(String output) {
        c_2 sessionRegistry = c_2.e();

        // With no registry, nothing is delivered, but the superclass step in onPostExecute still
        // runs.
        if (sessionRegistry != null) {
            for (q_2 session : sessionRegistry.c()) {
                if (c.contains(session.e())) {
                    session.f().k(output, e);
                }
            }
        }
    }
}
