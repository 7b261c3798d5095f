/*
 * Calls WidgetService.validateIPAddresses directly with IPInfo lists built by list(), passing a
 * device IP and country code, and asserts whether the widget may show.
 */
package com.lannodex.core.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The geo allow and block lists that decide whether the chat widget shows for a device. */
@RunWith(RobolectricTestRunner.class)
public class WidgetServiceTest {

    /**
     * Builds an enabled list; a null argument leaves that field at IPInfo's default, so the tests
     * can cover lists without addresses or without countries.
     */
    private static KBMWidgetHash.IPInfo list(String[] ipAddresses, String[] countries) {
        KBMWidgetHash.IPInfo info = new KBMWidgetHash.IPInfo();
        info.enabled = true;
        if (ipAddresses != null) info.ipAddresses = ipAddresses;
        if (countries != null) info.countries = countries;
        return info;
    }

    @Test
    public void blockListWinsAndAllowListAdmitsOnlyItsRangesAndCountries() {
        KBMWidgetHash.IPInfo allow = list(new String[]{"203.0.113.*"}, new String[]{"NZ"});
        KBMWidgetHash.IPInfo block = list(new String[]{"203.0.113.7"}, new String[]{"us"});
        // The address matches the allow wildcard but is blocked exactly, and the block list wins.
        assertFalse(WidgetService.validateIPAddresses(allow, block, "203.0.113.7", "NZ"));
        // Blocked by country: the block entry us matches US, so country case is ignored.
        assertFalse(WidgetService.validateIPAddresses(allow, block, "198.51.100.1", "US"));
        assertTrue(WidgetService.validateIPAddresses(allow, block, "203.0.113.8", "AU"));
        // A country match alone admits too, here in lower case.
        assertTrue(WidgetService.validateIPAddresses(allow, block, "198.51.100.1", "nz"));
        // Neither the address nor the country is on the allow list, so it is refused.
        assertFalse(WidgetService.validateIPAddresses(allow, block, "198.51.100.1", "AU"));
        // With no lists at all, every device is admitted.
        assertTrue(WidgetService.validateIPAddresses(null, null, "198.51.100.1", "AU"));
    }

    @Test
    public void listsWithoutCountriesOrAddressesAndAnUnknownCountryAreHandled() {
        KBMWidgetHash.IPInfo block = list(new String[]{"10.*.*.*"}, null);
        KBMWidgetHash.IPInfo allow = list(null, new String[]{"DE"});
        // With no allow list, an address outside 10.*.*.* passes even when the country is null.
        assertTrue(WidgetService.validateIPAddresses(null, block, "192.0.2.1", null));
        // DE is allowed, but the address falls in the blocked 10.*.*.* range, and the block still
        // wins.
        assertFalse(WidgetService.validateIPAddresses(allow, block, "10.1.2.3", "DE"));
        // A null country cannot satisfy an allow list that has only countries.
        assertFalse(WidgetService.validateIPAddresses(allow, null, "192.0.2.1", null));
    }
}
