/*
 * Fills a URL template: each "/"-separated segment containing {id} takes the next list value, in
 * order, and the segments are then rejoined.
 */
package framework.common.zanetwork;

import java.util.List;

public class UrlBuilder {

    public static String buildUrl(String url, List<String> parms) {

        String[] splitUrl = (url + "").split("/");

        String newUrl = "";

        for (int i = 0; i < splitUrl.length; i++) {
            if (splitUrl[i].contains("{id}")) {
                // each {id} segment takes the next parameter in order
                if (!parms.isEmpty()) {
                    // The whole segment is replaced, and the value is removed from the caller's
                    // list, so the list must be mutable and is consumed; once it is empty, any
                    // remaining {id} segments stay as they are.
                    splitUrl[i] = parms.remove(0);
                }
            }

            newUrl += splitUrl[i] + "/";
        }


        // Drops the final slash; split also discards trailing empty segments, so "a/{id}/" with
        // ["7"] becomes "a/7".
        return newUrl.substring(0, newUrl.length() - 1);


    }


}
