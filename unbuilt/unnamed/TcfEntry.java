/*
 * Turns five TCF item kinds (purpose, special purpose, special feature, stack and vendor) into one
 * entry shape with id, number, name, text and consent flags. Each constructor sets every final
 * field and uses fixed defaults where its kind has no such data. The id comes from TcfIdResolver
 * in every case. stacks is set only for stack entries, and retentionPeriod is read only for
 * purposes.
 */
package unnamed;

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose;
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature;
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose;
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack;
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor;

import java.util.ArrayList;
import java.util.List;

public final class TcfEntry {

	public final String id;
	public final int number;
	public final String name;
	public final String description;
	public final List details;
	public final boolean disclosable;
	public final boolean legitimateInterestAllowed;
	public final boolean consentGiven;
	public final boolean hasCustomConsent;
	public final boolean consentRequired;
	public final ConsentState3 consentToggle;
	public final ArrayList stacks;
	public final Integer retentionPeriod;

	public TcfEntry(TcfPurposeHolder purposeHolder, boolean toggleable, boolean ignoreRequired) {
		TCFPurpose item = purposeHolder.purpose;
		this.id = TcfIdResolver.Companion.id(item);
		this.number = item.c;
		this.name = item.d;
		this.disclosable = item.f;
		this.consentGiven = purposeHolder.consent;
		this.legitimateInterestAllowed = purposeHolder.legitimateInterestConsent;
		this.hasCustomConsent = item.h;
		// ignoreRequired forces consentRequired to false; a required purpose with ignoreRequired
		// true yields false.
		this.consentRequired = item.i && !ignoreRequired;
		// A toggle exists only when toggleable is true and the purpose has custom consent. It
		// starts as ConsentState3(false, consentGiven).
		this.consentToggle = !toggleable || !this.hasCustomConsent ? null : new ConsentState3(false, this.consentGiven);
		this.description = item.a;
		this.details = item.b;
		this.stacks = null;
		this.retentionPeriod = item.k;
	}

	public TcfEntry(TcfSpecialPurposeHolder specialPurposeHolder) {
		TCFSpecialPurpose item = specialPurposeHolder.specialPurpose;
		this.id = TcfIdResolver.Companion.id(item);
		this.number = item.c;
		this.name = item.d;
		this.disclosable = false;
		this.consentGiven = false;
		// Special purposes get no consent and no toggle, and legitimate interest is fixed at true.
		this.legitimateInterestAllowed = true;
		this.hasCustomConsent = false;
		this.consentRequired = false;
		this.consentToggle = null;
		this.description = item.a;
		this.details = item.b;
		this.stacks = null;
		this.retentionPeriod = null;
	}

	public TcfEntry(TcfSpecialFeatureHolder specialFeatureHolder, boolean toggleable) {
		TCFSpecialFeature item = specialFeatureHolder.specialFeature;
		this.id = TcfIdResolver.Companion.id(item);
		this.number = item.c;
		this.name = item.d;
		this.disclosable = item.f;
		this.consentGiven = specialFeatureHolder.consent;
		this.legitimateInterestAllowed = false;
		// Special features get a toggle whenever toggleable is true, whatever their custom-consent
		// state, and never get legitimate interest.
		this.consentToggle = !toggleable ? null : new ConsentState3(false, this.consentGiven);
		this.description = item.a;
		this.details = item.b;
		this.hasCustomConsent = false;
		this.consentRequired = false;
		this.stacks = null;
		this.retentionPeriod = null;
	}

	public TcfEntry(StackConsent stackConsent, boolean toggleable, ArrayList stacks) {
		TCFStack item = stackConsent.stack;
		this.id = TcfIdResolver.Companion.id(item);
		this.number = item.b;
		this.name = item.c;
		this.disclosable = false;
		this.consentGiven = stackConsent.consent;
		this.legitimateInterestAllowed = false;
		// The toggle rule matches special features; the stacks list is stored as the same object
		// that was passed in.
		this.consentToggle = !toggleable ? null : new ConsentState3(false, this.consentGiven);
		this.stacks = stacks;
		this.description = item.a;
		this.details = rz1.a;
		this.hasCustomConsent = false;
		this.consentRequired = false;
		this.retentionPeriod = null;
	}

	public TcfEntry(TcfVendorHolder vendorHolder, boolean ignoreRequired) {
		TCFVendor item = vendorHolder.vendor;
		this.id = TcfIdResolver.Companion.id(item);
		this.number = item.d;
		this.name = item.g_2;
		this.disclosable = false;
		this.consentGiven = vendorHolder.consent;
		this.legitimateInterestAllowed = vendorHolder.legitimateInterestConsent;
		// Vendors never get a toggle and have an empty description; consentRequired follows the
		// same ignoreRequired rule as purposes.
		this.consentToggle = null;
		this.description = "";
		this.details = rz1.a;
		this.hasCustomConsent = item.m;
		this.consentRequired = item.n && !ignoreRequired;
		this.stacks = null;
		this.retentionPeriod = null;
	}
}
