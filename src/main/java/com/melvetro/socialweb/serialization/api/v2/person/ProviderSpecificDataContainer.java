/*
 * Keeps an ordered, growing list of ProviderSpecificAuthorData for one provider type in
 * Person.handles. Entries can be added but not removed, with no duplicate check.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProviderSpecificDataContainer implements Serializable {

	private List<ProviderSpecificAuthorData> authorDataList;

	public ProviderSpecificDataContainer() {
		authorDataList = new ArrayList<ProviderSpecificAuthorData>();
	}

	public void addSpecificInstanceData(ProviderSpecificAuthorData d) {
		authorDataList.add(d);
	}

	public List<ProviderSpecificAuthorData> getAuthorDataList() {
		return authorDataList;
	}

	/**
	 * Returns the earliest added entry, or null when the list is empty.
	 */
	public ProviderSpecificAuthorData getFirstDefaultInstanceData() {
        if ( authorDataList.isEmpty() ){
            return null;
        }
		return authorDataList.get(0);
	}

	/**
	 * Returns null for a null argument. Otherwise a linear scan returns the first entry whose
	 * instance id and id both match, so with duplicates the earlier one wins.
	 */
	public ProviderSpecificAuthorData getSpecificInstanceData(String providerInstanceId, String id) {
		if ( providerInstanceId == null || id == null ){
			return null;
		}
		for (ProviderSpecificAuthorData d : authorDataList) {
			if (providerInstanceId.equals(d.getProviderInstanceId()) && id.equals(d.getId())) {
				return d;
			}
		}

		return null;
	}

}
