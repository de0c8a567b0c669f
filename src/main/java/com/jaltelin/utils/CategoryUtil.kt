/*
 * Translates a category id into a localized display name taken from string resources. The lookup
 * is a fixed when over literal ids, and several different ids resolve to the same resource, so
 * names do not identify ids uniquely; three separate ids, for example, all produce the electronics
 * label. Empty input and every id not listed both fall back to the "others" label, so the function
 * always returns a resource string and never throws for an unknown id. The function lives in a
 * companion object and needs a Context only to resolve the strings.
 */
package com.jaltelin.utils

import android.content.Context
import android.text.TextUtils
import com.jaltelin.R

class CategoryUtil {
    companion object {
        // Maps a category id to its localized display name.
        fun getCategoryById(context: Context, categoryId: String): String {
            // Always overwritten by one of the branches below before it is returned.
            var category = ""
            // TextUtils.isEmpty treats both null and zero-length strings as empty, so an empty id
            // yields the others label without entering the lookup.
            if (TextUtils.isEmpty(categoryId)) {
                category = context.getString(R.string.category_others)
            } else {
                // Matching is exact and case-sensitive, so an id that differs only in letter case
                // or has stray whitespace lands in the else branch.
                when (categoryId) {
                    "mXd9yzGEp9c9KIPDj5aV" -> category = context.getString(R.string.category_mobiles)
                    "aVu7Hxc7blN2zSSHIoao" -> category =
                        context.getString(R.string.category_home_sale_or_rent)
                    "uamiQVBWAFcbrbtW2U2I" -> category =
                        context.getString(R.string.category_electronics)
                    "nCF6RTVltzJ9KzTgFq69" -> category =
                        context.getString(R.string.category_yard_sale_event)
                    "jKZtnytjsNl1Fq3c76nY" -> category =
                        context.getString(R.string.category_antiques_collectibles)
                    "Rm6GzYUdpMYmvV6z3k3K" -> category =
                        context.getString(R.string.category_fashion_accessories)
                    "B9M3jJOSD5ySzkYmiF6G" -> category =
                        context.getString(R.string.category_electronics)
                    "pGW6FJQjHJU7BaeDy0i3" -> category =
                        context.getString(R.string.category_vehicles)
                    "s5ADFzEPSNjWOeRUQNYJ" -> category =
                        context.getString(R.string.category_fashion_accessories)
                    "CqPIMVGNrtSn6zkQncQv" -> category =
                        context.getString(R.string.category_antiques_collectibles)
                    "HAFttWlGWY74dBuoMmxv" -> category =
                        context.getString(R.string.category_sports_outdoors)
                    "2Owrfqcrc5zXdld4AHsJ" -> category =
                        context.getString(R.string.category_auto_parts_tools_machinery)
                    "RafITiYb154gATCYyqfP" -> category =
                        context.getString(R.string.category_electronics)
                    "JhnAzEzTae7RGy9higcn" -> category =
                        context.getString(R.string.category_sports_outdoors)
                    "4lJvHaBVib9VlUY42ucH" -> category =
                        context.getString(R.string.category_sports_outdoors)
                    "5nGxakLkxOYBXckDuZSQ" -> category =
                        context.getString(R.string.category_sports_outdoors)
                    "o3f2X9flEB4ETLPQLdhK" -> category =
                        context.getString(R.string.category_baby_kids)
                    "jpUpLYKDo7IQxy4rHR18" -> category =
                        context.getString(R.string.category_fashion_accessories)
                    "OyxkqOfCjld1pE7G0P31" -> category =
                        context.getString(R.string.category_auto_parts_tools_machinery)
                    "DLy5hU0ySDrhpEdgmCQB" -> category =
                        context.getString(R.string.category_tablets)
                    "t4TAlGcou01210hF1S3S" -> category =
                        context.getString(R.string.category_baby_kids)
                    "eSpUBx3fwY82WwOCFEKd" -> category =
                        context.getString(R.string.category_furniture)
                    "UnNiLvfu1r4KlbqkgVel" -> category =
                        context.getString(R.string.category_appliances)
                    "SIgSfggr9xy3knVsVNgI" -> category =
                        context.getString(R.string.category_fashion_accessories)
                    "QqnVfR34mNc3sdcM8Kp9" -> category =
                        context.getString(R.string.category_appliances)
                    "Kv9u23GjLIbySDdAThyY" -> category =
                        context.getString(R.string.category_fashion_accessories)
                    "L4ynhhF5tmPs19OGzo1e" -> category =
                        context.getString(R.string.category_vehicles)
                    else -> category = context.getString(R.string.category_others)
                }
            }
            // Because of the fallbacks, callers never need a null or empty check on the result.
            return category
        }
    }
}
