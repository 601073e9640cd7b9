/*
 * Reads the district list from a bundled raw JSON resource, maps each entry to a UserKey of code
 * and description, and checks names against it.
 */
package com.torvifen.cassanova.lite.repository

import android.app.Application

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.organization.entity.District
import com.torvifen.cassanova.bl.organization.entity.impl.DistrictImpl

import java.io.IOException
import java.nio.charset.StandardCharsets

import javax.inject.Inject

import org.daltelin.framework.serialization.JSONSerializer
import org.daltelin.framework.serialization.JSONSerializerException
import org.json.JSONArray
import org.json.JSONException

import useractions.UserKey

class DistrictRepository @Inject constructor(private val application: Application) {

    /**
     * Reparses the resource on every call; any read or parse failure returns an empty list instead
     * of throwing, so callers cannot tell a failure from having no districts.
     */
    fun loadDistricts(): List<UserKey> {
        try {
            // use closes the resource stream even when parsing throws.
            application.resources.openRawResource(R.raw.district)!!.use { inputStream ->
                val json = inputStream.bufferedReader(StandardCharsets.UTF_8).use { it.readText() }
                val jsonArray = JSONArray(json)
                val districts = mutableListOf<District>()
                // Every element must be a JSON object; a single bad element throws JSONException,
                // and the whole result becomes empty.
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    districts.add(
                        JSONSerializer.getInstance()
                            .fromJSON(jsonObject, DistrictImpl::class.java)!!
                    )
                }
                return districts.map { UserKey(it.code, it.description) }
            }
        } catch (ex: JSONSerializerException) {
            return emptyList()
        } catch (ex: JSONException) {
            return emptyList()
        } catch (ex: IOException) {
            return emptyList()
        }
    }

    fun containsDistrict(aDistrict: String?): Boolean {
        // Null or empty input returns false without reading the file; otherwise the name match
        // ignores case, and each call parses the resource again.
        return aDistrict != null
                && aDistrict.isNotEmpty()
                && loadDistricts().find { it.name.equals(aDistrict, ignoreCase = true) } != null
    }

}
