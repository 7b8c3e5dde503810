/*
 * Rebuilds objects from an android.os.Parcel for one of thirty slots chosen by classId. Ids 0 to
 * 28 each name a type, and every other value, negative ones included, falls to the
 * VersionInfoParcel branch. newArray and createFromParcel switch on the same classId, so an
 * instance allocates arrays of the same type it decodes. Ids 0 to 10 either read values in a fixed
 * order straight from the parcel or hand the parcel to the target type's constructor. Ids 11
 * upward share one framed form: validateObjectHeader yields an end position, a loop reads tagged
 * fields until that position, and ensureAtEnd runs last.
 */
package androidx.fragment.app

import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavBackStackEntryState
import androidx.versionedparcelable.ParcelImpl
import coil.memory.MemoryCache
import com.google.android.gms.ads.formats.AdManagerAdViewOptions
import com.google.android.gms.ads.formats.PublisherAdViewOptions
import com.google.android.gms.ads.internal.client.zzc
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.ads.internal.client.zzef
import com.google.android.gms.ads.internal.client.zzfb
import com.google.android.gms.ads.internal.client.zzft
import com.google.android.gms.ads.internal.client.zzfv
import com.google.android.gms.ads.internal.client.zzfx
import com.google.android.gms.ads.internal.client.zzga
import com.google.android.gms.ads.internal.client.zzm
import com.google.android.gms.ads.internal.client.zzs
import com.google.android.gms.ads.internal.client.zzu
import com.google.android.gms.ads.internal.client.zzw
import com.google.android.gms.ads.internal.client.zzy
import com.google.android.gms.ads.internal.offline.buffering.zza
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel
import com.google.android.gms.ads.internal.zzl
import kotlin.ranges.RangesKt

// One creator shared by several Parcelable types; classId selects the type.
class FragmentStateCreator(val classId: Int) : Parcelable.Creator<Any> {
    /**
     * Returns an array of size slots, all null, typed to the class that the same classId decodes
     * in createFromParcel. Each branch here must stay aligned with the branch of the same id
     * below, or arrays and the elements put into them would disagree in type. A size of 0 gives an
     * empty array, and a negative size makes arrayOfNulls throw as any Java array allocation does.
     */
    override fun newArray(size: Int): Array<out Any?> = when (classId) {
        0 -> arrayOfNulls<FragmentState>(size)
        1 -> arrayOfNulls<ActivityResult>(size)
        2 -> arrayOfNulls<IntentSenderRequest>(size)
        3 -> arrayOfNulls<NestedScrollView.SavedState>(size)
        4 -> arrayOfNulls<BackStackRecordState>(size)
        5 -> arrayOfNulls<BackStackState>(size)
        6 -> arrayOfNulls<FragmentManager.LaunchedFragmentInfo>(size)
        7 -> arrayOfNulls<FragmentManagerState>(size)
        8 -> arrayOfNulls<NavBackStackEntryState>(size)
        9 -> arrayOfNulls<ParcelImpl>(size)
        10 -> arrayOfNulls<MemoryCache.Key>(size)
        // From id 11 on, the element type is written as nullable. This changes only the Kotlin
        // type, since every slot from arrayOfNulls starts as null either way.
        11 -> arrayOfNulls<AdManagerAdViewOptions?>(size)
        12 -> arrayOfNulls<PublisherAdViewOptions?>(size)
        13 -> arrayOfNulls<zzc?>(size)
        14 -> arrayOfNulls<zzef?>(size)
        15 -> arrayOfNulls<zze?>(size)
        16 -> arrayOfNulls<zzfb?>(size)
        17 -> arrayOfNulls<zzft?>(size)
        18 -> arrayOfNulls<zzfv?>(size)
        19 -> arrayOfNulls<zzfx?>(size)
        20 -> arrayOfNulls<zzga?>(size)
        21 -> arrayOfNulls<zzm?>(size)
        22 -> arrayOfNulls<zzs?>(size)
        23 -> arrayOfNulls<zzu?>(size)
        24 -> arrayOfNulls<zzw?>(size)
        25 -> arrayOfNulls<zzy?>(size)
        26 -> arrayOfNulls<zza?>(size)
        27 -> arrayOfNulls<com.google.android.gms.ads.internal.overlay.zzc?>(size)
        28 -> arrayOfNulls<AdOverlayInfoParcel?>(size)
        else -> arrayOfNulls<VersionInfoParcel?>(size)
    }

    /**
     * Decodes one object, starting at the parcel's current data position. Every branch consumes
     * fields in the exact order and encoding its writer used, and each read advances the position.
     * Reordering a read in the fixed-order branches shifts every later read onto the wrong bytes.
     * In the framed branches, a field absent from the data leaves its local at the initial value
     * shown (false, 0 or null). An object written with no fields at all is therefore still built,
     * from those defaults.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (classId) {
        // The FragmentState constructor reads all of its own fields. Nothing else is read here.
        0 -> FragmentState(parcel)
        1 -> {
            // resultCode comes first, then an int marker. A marker of 0 means no Intent was
            // written, and any other value means Intent data follows for Intent.CREATOR to read.
            // For example, the ints 7, 0 give ActivityResult(7, null), while 7, 1 followed by
            // Intent data give ActivityResult(7, intent).
            val resultCode = parcel.readInt()
            val data: Intent? = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(
                        parcel,
                    )
            ActivityResult(resultCode, data)
        }

        2 -> {
            // The cast to IntentSender throws if readParcelable returns null, so a request cannot
            // be decoded without a sender. Each readParcelable call is given the class loader of
            // the class it expects.
            var intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader) as IntentSender
            // The fill-in Intent is not cast, so it may be null. The two flag ints follow in
            // mask-then-values order, matching the constructor's parameter order.
            var fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
            var flagsMask = parcel.readInt()
            var flagsValues = parcel.readInt()
            IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues)
        }

        3 -> {
            // SavedState's parcel constructor consumes its own part first. scrollPosition is the
            // next int after that part, so the constructor must stop exactly where this read
            // begins.
            val result = NestedScrollView.SavedState(parcel)
            result.scrollPosition = parcel.readInt()
            result
        }

        // BackStackRecordState and BackStackState, like NavBackStackEntryState and ParcelImpl
        // below, read themselves through their parcel constructors. This creator adds no reads of
        // its own for them.
        4 -> BackStackRecordState(parcel)
        5 -> BackStackState(parcel)
        6 -> {
            val launchedFragmentInfo = FragmentManager.LaunchedFragmentInfo()
            // mWho is read as a nullable string before the int request code, so the writer must
            // use the same order.
            launchedFragmentInfo.mWho = parcel.readString()
            launchedFragmentInfo.mRequestCode = parcel.readInt()
            launchedFragmentInfo
        }

        7 -> {
            val fms = FragmentManagerState()
            fms.mPrimaryNavActiveWho = null
            fms.mBackStackStateKeys = ArrayList()
            fms.mBackStackStates = ArrayList()
            // The state is read in this fixed sequence: active ids, added ids, back-stack records,
            // back-stack index, the primary navigation fragment id, saved back-stack keys, their
            // saved states, and finally the launched-fragment records. createStringArrayList and
            // the createTyped calls return null when the written length is negative, so any of
            // these collections may come back null.
            fms.mActive = parcel.createStringArrayList()
            fms.mAdded = parcel.createStringArrayList()
            // Back-stack records are decoded through BackStackRecordState.CREATOR into an array.
            // The saved states and launched-fragment records further down go into ArrayLists
            // instead.
            fms.mBackStack = parcel.createTypedArray(
                        BackStackRecordState.CREATOR,
                    )
            fms.mBackStackIndex = parcel.readInt()
            fms.mPrimaryNavActiveWho = parcel.readString()
            fms.mBackStackStateKeys = parcel.createStringArrayList()
            fms.mBackStackStates = parcel.createTypedArrayList(
                        BackStackState.CREATOR,
                    )
            fms.mLaunchedFragments = parcel.createTypedArrayList(
                        FragmentManager.LaunchedFragmentInfo.CREATOR,
                    )
            fms
        }

        8 -> NavBackStackEntryState(parcel)
        9 -> ParcelImpl(parcel)
        10 -> {
            // The image identifier is required: the !! operator throws NullPointerException when
            // the string was written as null.
            val imageIdentifier = parcel.readString()!!
            val size = parcel.readInt()
            // size is both the number of key-value pairs to read and the initial capacity of the
            // map. A negative count makes the LinkedHashMap constructor throw
            // IllegalArgumentException before any pair is read. A LinkedHashMap keeps the pairs in
            // the order they were written.
            val extraParameters: MutableMap<String, String> = LinkedHashMap<String, String>(size)
            // Each pair is two strings, key then value, and both are required by !!. A repeated
            // key keeps only its last value without moving position. For example, the pairs
            // ("w","1"), ("h","2"), ("w","3") leave {w=3, h=2}, with w still first.
            repeat(size) {
                val key = parcel.readString()!!
                val extraParam = parcel.readString()!!
                extraParameters[key] = extraParam
            }
            MemoryCache.Key(imageIdentifier, extraParameters)
        }

        11 -> {
            var shouldDelayBannerRendering = false
            var appEventListenerBinder: IBinder? = null
            // The value returned by validateObjectHeader serves as the end position of this
            // object's data. Fields are read only while the parcel position is below it.
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            // Fields are dispatched by id rather than by position, so they may arrive in any
            // order. A field id that appears twice leaves the value from its last occurrence.
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                // Each field starts with one int header. The low 16 bits pick the field id, and
                // the full header, not just the id, is passed to the reader. For example, a header
                // of 0x00040002 masks to id 2.
                val parcelFieldHeader = parcel.readInt()
                // Ids without a branch, here anything other than 1 and 2, are handed to
                // skipUnknownField instead of being decoded.
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> shouldDelayBannerRendering = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    2 -> appEventListenerBinder = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            // ensureAtEnd receives the same end position and runs only after the loop has consumed
            // every field below that position.
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            // Absent fields keep their defaults. With neither id present, the options are built as
            // (false, null).
            AdManagerAdViewOptions(shouldDelayBannerRendering, appEventListenerBinder)
        }

        // Uses the same framed form as id 11, with the same meaning for ids 1 and 2, plus a second
        // binder under id 3. The three values are passed in id order.
        12 -> {
            var shouldDelayBannerRendering = false
            var appEventListenerBinder: IBinder? = null
            var onCustomRenderedAdLoadedListenerBinder: IBinder? = null
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> shouldDelayBannerRendering = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    2 -> appEventListenerBinder = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    3 -> onCustomRenderedAdLoadedListenerBinder = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            PublisherAdViewOptions(shouldDelayBannerRendering, appEventListenerBinder, onCustomRenderedAdLoadedListenerBinder)
        }

        // Two optional strings arrive under ids 1 and 2. Either one stays null when its field is
        // absent.
        13 -> {
            var responseBody: String? = null
            var responseUrl: String? = null
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> responseBody = RangesKt.createString(parcelFieldHeader, parcel)
                    2 -> responseUrl = RangesKt.createString(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zzc(responseBody, responseUrl)
        }

        // Only field id 2 is decoded. A field under id 1 or any other id is skipped, and value
        // stays 0 if id 2 never appears.
        14 -> {
            var value = 0
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    2 -> value = RangesKt.readInt(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zzef(value)
        }

        // The five fields under ids 1 to 5 map one to one, in id order, onto zze's constructor
        // parameters.
        15 -> {
            var width = 0
            var widthParameterString: String? = null
            var heightParameterString: String? = null
            var adSizeParcels: zze? = null
            var adUnitId: IBinder? = null
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> width = RangesKt.readInt(parcelFieldHeader, parcel)
                    2 -> widthParameterString = RangesKt.createString(parcelFieldHeader, parcel)
                    3 -> heightParameterString = RangesKt.createString(parcelFieldHeader, parcel)
                    // Field 4 nests another zze, the same type this branch builds, read through
                    // zze.CREATOR from inside this object's data.
                    4 -> adSizeParcels = RangesKt.createParcelable(parcel, parcelFieldHeader, zze.CREATOR)
                    5 -> adUnitId = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zze(width, widthParameterString, heightParameterString, adSizeParcels, adUnitId)
        }

        // Ids 1 and 2 are ints and id 3 is a string. Branch 18 reads the same two int ids without
        // the string.
        16 -> {
            var contentLength = 0
            var type = 0
            var url: String? = null
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> contentLength = RangesKt.readInt(parcelFieldHeader, parcel)
                    2 -> type = RangesKt.readInt(parcelFieldHeader, parcel)
                    3 -> url = RangesKt.createString(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zzfb(contentLength, type, url)
        }

        17 -> {
            var contentUrl: String? = null
            var value = 0
            var adDirectoryRequestParcel: zzm? = null
            var leakageManagerEventTrackingAdId = 0
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> contentUrl = RangesKt.createString(parcelFieldHeader, parcel)
                    2 -> value = RangesKt.readInt(parcelFieldHeader, parcel)
                    // Field 3 nests a zzm, the type built by classId 21 here, read through
                    // zzm.CREATOR.
                    3 -> adDirectoryRequestParcel = RangesKt.createParcelable(parcel, parcelFieldHeader, zzm.CREATOR)
                    4 -> leakageManagerEventTrackingAdId = RangesKt.readInt(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            // The four values are passed in field-id order 1 to 4, so the nested zzm sits third.
            zzft(contentUrl, value, adDirectoryRequestParcel, leakageManagerEventTrackingAdId)
        }

        // Reads only the two int fields under ids 1 and 2. Both default to 0.
        18 -> {
            var contentLength = 0
            var type = 0
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> contentLength = RangesKt.readInt(parcelFieldHeader, parcel)
                    2 -> type = RangesKt.readInt(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zzfv(contentLength, type)
        }

        19 -> {
            var data: String? = null
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    // The only decoded field sits under id 15, and every other id is skipped. data
                    // therefore stays null unless field 15 is present.
                    15 -> data = RangesKt.createString(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zzfx(data)
        }

        20 -> {
            var parameter1 = false
            var parameter2 = false
            var parameter3 = false
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    // Ids start at 2: three booleans under ids 2, 3 and 4 map in order to the
                    // three constructor arguments. A field under id 1 is skipped.
                    2 -> parameter1 = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    3 -> parameter2 = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    4 -> parameter3 = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zzga(parameter1, parameter2, parameter3)
        }

        21 -> {
            var intField1 = 0
            var longField2: Long = 0
            var bundleField3: Bundle? = null
            var intField4 = 0
            var stringListField5: ArrayList<String>? = null
            var booleanField6 = false
            var intField7 = 0
            var booleanField8 = false
            var stringField9: String? = null
            var parcelField10: zzfx? = null
            var locationField11: Location? = null
            var stringField12: String? = null
            var bundleField13: Bundle? = null
            var bundleField14: Bundle? = null
            var stringListField15: ArrayList<String>? = null
            var stringField16: String? = null
            var stringField17: String? = null
            var booleanField18 = false
            var parcelField19: zzc? = null
            var intField20 = 0
            var stringField21: String? = null
            var stringListField22: ArrayList<String>? = null
            var intField23 = 0
            var stringField24: String? = null
            var intField25 = 0
            var longField26: Long = 0
            // Twenty-six fields use ids 1 to 26. Each local holds the field whose number is in its
            // name, and all are passed to zzm in that same order. The longs come from ids 2 and
            // 26, the bundles from 3, 13 and 14, and the string lists from 5, 15 and 22.
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> intField1 = RangesKt.readInt(parcelFieldHeader, parcel)
                    2 -> longField2 = RangesKt.readLong(parcelFieldHeader, parcel)
                    3 -> bundleField3 = RangesKt.createBundle(parcelFieldHeader, parcel)
                    4 -> intField4 = RangesKt.readInt(parcelFieldHeader, parcel)
                    5 -> stringListField5 = RangesKt.createStringList(parcelFieldHeader, parcel)
                    6 -> booleanField6 = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    7 -> intField7 = RangesKt.readInt(parcelFieldHeader, parcel)
                    8 -> booleanField8 = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    9 -> stringField9 = RangesKt.createString(parcelFieldHeader, parcel)
                    // Field 10 nests a zzfx (classId 19 here) and field 19 nests a zzc (classId
                    // 13), each read through that type's CREATOR. Field 11 is a platform Location
                    // read through Location.CREATOR.
                    10 -> parcelField10 = RangesKt.createParcelable(parcel, parcelFieldHeader, zzfx.CREATOR)
                    11 -> locationField11 = RangesKt.createParcelable(parcel, parcelFieldHeader, Location.CREATOR)
                    12 -> stringField12 = RangesKt.createString(parcelFieldHeader, parcel)
                    13 -> bundleField13 = RangesKt.createBundle(parcelFieldHeader, parcel)
                    14 -> bundleField14 = RangesKt.createBundle(parcelFieldHeader, parcel)
                    15 -> stringListField15 = RangesKt.createStringList(parcelFieldHeader, parcel)
                    16 -> stringField16 = RangesKt.createString(parcelFieldHeader, parcel)
                    17 -> stringField17 = RangesKt.createString(parcelFieldHeader, parcel)
                    18 -> booleanField18 = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    19 -> parcelField19 = RangesKt.createParcelable(parcel, parcelFieldHeader, zzc.CREATOR)
                    20 -> intField20 = RangesKt.readInt(parcelFieldHeader, parcel)
                    21 -> stringField21 = RangesKt.createString(parcelFieldHeader, parcel)
                    22 -> stringListField22 = RangesKt.createStringList(parcelFieldHeader, parcel)
                    23 -> intField23 = RangesKt.readInt(parcelFieldHeader, parcel)
                    24 -> stringField24 = RangesKt.createString(parcelFieldHeader, parcel)
                    25 -> intField25 = RangesKt.readInt(parcelFieldHeader, parcel)
                    26 -> longField26 = RangesKt.readLong(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zzm(
                intField1,
                longField2,
                bundleField3,
                intField4,
                stringListField5,
                booleanField6,
                intField7,
                booleanField8,
                stringField9,
                parcelField10,
                locationField11,
                stringField12,
                bundleField13,
                bundleField14,
                stringListField15,
                stringField16,
                stringField17,
                booleanField18,
                parcelField19,
                intField20,
                stringField21,
                stringListField22,
                intField23,
                stringField24,
                intField25,
                longField26,
            )
        }

        22 -> {
            var adSizesValue: String? = null
            var requestCode = 0
            var numberParcelFieldHeader = 0
            var heightValues = false
            var height = 0
            var width = 0
            var canBeFluidValues: Array<zzs>? = null
            var widthValues = false
            var valuesZeroAsFluid = false
            var valuesFluidAsOne = false
            var valuesSmartAsZero = false
            var valuesSmartAsOne = false
            var valuesZeroSmartAsZero = false
            var valuesZeroSmartAsOne = false
            var valuesOneSmartAsZero = false
            // Fifteen fields use ids 2 to 16. Field 1 has no branch and is skipped.
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    2 -> adSizesValue = RangesKt.createString(parcelFieldHeader, parcel)
                    3 -> requestCode = RangesKt.readInt(parcelFieldHeader, parcel)
                    4 -> numberParcelFieldHeader = RangesKt.readInt(parcelFieldHeader, parcel)
                    5 -> heightValues = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    6 -> height = RangesKt.readInt(parcelFieldHeader, parcel)
                    7 -> width = RangesKt.readInt(parcelFieldHeader, parcel)
                    // Field 8 is an array of zzs, the same type this branch builds, read through
                    // zzs.CREATOR. One zzs can therefore carry others nested inside it.
                    8 -> canBeFluidValues = RangesKt.createTypedArray(parcel, parcelFieldHeader, zzs.CREATOR)
                    9 -> widthValues = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    10 -> valuesZeroAsFluid = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    11 -> valuesFluidAsOne = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    12 -> valuesSmartAsZero = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    13 -> valuesSmartAsOne = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    14 -> valuesZeroSmartAsZero = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    15 -> valuesZeroSmartAsOne = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    16 -> valuesOneSmartAsZero = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            // Arguments run in field-id order from 2 through 16, so field n becomes argument n
            // minus 1. For example, field 8, the array, is the seventh argument.
            zzs(
                adSizesValue,
                requestCode,
                numberParcelFieldHeader,
                heightValues,
                height,
                width,
                canBeFluidValues,
                widthValues,
                valuesZeroAsFluid,
                valuesFluidAsOne,
                valuesSmartAsZero,
                valuesSmartAsOne,
                valuesZeroSmartAsZero,
                valuesZeroSmartAsOne,
                valuesOneSmartAsZero,
            )
        }

        23 -> {
            var timestamp: Long = 0
            var timedUrl: String? = null
            var maxDurationSeconds = 0
            var reportingGroup = 0
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    // The fields are, by id: 1 an int, 2 an int, 3 a string, 4 a long.
                    1 -> maxDurationSeconds = RangesKt.readInt(parcelFieldHeader, parcel)
                    2 -> reportingGroup = RangesKt.readInt(parcelFieldHeader, parcel)
                    3 -> timedUrl = RangesKt.createString(parcelFieldHeader, parcel)
                    4 -> timestamp = RangesKt.readLong(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            // zzu receives the fields in the order 1, 2, 4, 3, so the long from field 4 comes
            // before the string from field 3.
            zzu(maxDurationSeconds, reportingGroup, timestamp, timedUrl)
        }

        24 -> {
            var url: String? = null
            var timestamp: Long = 0
            var adRequestParcel: zze? = null
            var bundle: Bundle? = null
            var userId: String? = null
            var adIdGcmCollapseKeyRegistrationId: String? = null
            var certificateIdentifier: String? = null
            var txnId: String? = null
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> url = RangesKt.createString(parcelFieldHeader, parcel)
                    2 -> timestamp = RangesKt.readLong(parcelFieldHeader, parcel)
                    // Field 3 nests a zze (classId 15 here) through zze.CREATOR, and field 4 is a
                    // Bundle. The eight fields under ids 1 to 8 reach zzw in id order.
                    3 -> adRequestParcel = RangesKt.createParcelable(parcel, parcelFieldHeader, zze.CREATOR)
                    4 -> bundle = RangesKt.createBundle(parcelFieldHeader, parcel)
                    5 -> userId = RangesKt.createString(parcelFieldHeader, parcel)
                    6 -> adIdGcmCollapseKeyRegistrationId = RangesKt.createString(parcelFieldHeader, parcel)
                    7 -> certificateIdentifier = RangesKt.createString(parcelFieldHeader, parcel)
                    8 -> txnId = RangesKt.createString(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zzw(
                url,
                timestamp,
                adRequestParcel,
                bundle,
                userId,
                adIdGcmCollapseKeyRegistrationId,
                certificateIdentifier,
                txnId,
            )
        }

        // Decoded exactly like classId 14: a single int under field id 2 that defaults to 0. The
        // result is built into zzy instead.
        25 -> {
            var value = 0
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    2 -> value = RangesKt.readInt(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zzy(value)
        }

        26 -> {
            var databaseRequestParcel: String? = null
            var networkRequestParcel: String? = null
            var packageName: String? = null
            // Three strings under ids 1 to 3 are passed in id order. Any absent one stays null.
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    1 -> databaseRequestParcel = RangesKt.createString(parcelFieldHeader, parcel)
                    2 -> networkRequestParcel = RangesKt.createString(parcelFieldHeader, parcel)
                    3 -> packageName = RangesKt.createString(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            zza(databaseRequestParcel, networkRequestParcel, packageName)
        }

        27 -> {
            var isNoHistory = false
            var recordView: String? = null
            var exitAnim: String? = null
            var enterAnim: String? = null
            var basePath: String? = null
            var pathSetTokenNameValue: String? = null
            var extraParameters: String? = null
            var customizedCloseText: String? = null
            var intent: Intent? = null
            var windowBinder: IBinder? = null
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    // Field ids begin at 2, so a field under id 1 is skipped. Field 9 is an Intent
                    // read through Intent.CREATOR, and field 10 is a binder.
                    2 -> recordView = RangesKt.createString(parcelFieldHeader, parcel)
                    3 -> exitAnim = RangesKt.createString(parcelFieldHeader, parcel)
                    4 -> enterAnim = RangesKt.createString(parcelFieldHeader, parcel)
                    5 -> basePath = RangesKt.createString(parcelFieldHeader, parcel)
                    6 -> pathSetTokenNameValue = RangesKt.createString(parcelFieldHeader, parcel)
                    7 -> extraParameters = RangesKt.createString(parcelFieldHeader, parcel)
                    8 -> customizedCloseText = RangesKt.createString(parcelFieldHeader, parcel)
                    9 -> intent = RangesKt.createParcelable(parcel, parcelFieldHeader, Intent.CREATOR)
                    10 -> windowBinder = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    // The boolean under the highest id, 11, is declared first but passed last,
                    // after the binder from field 10.
                    11 -> isNoHistory = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            // This is the overlay zzc, not the zzc imported for classId 13, which is why the
            // package is written out in full. Its arguments run in field order 2 through 11.
            com.google.android.gms.ads.internal.overlay.zzc(
                recordView,
                exitAnim,
                enterAnim,
                basePath,
                pathSetTokenNameValue,
                extraParameters,
                customizedCloseText,
                intent,
                windowBinder,
                isNoHistory,
            )
        }

        28 -> {
            var overlayUrl: com.google.android.gms.ads.internal.overlay.zzc? = null
            var onCustomRenderedAdLoadedListenerBinder: IBinder? = null
            var appEventListenerBinder: IBinder? = null
            var appEventListenerBinder1: IBinder? = null
            var activityContext: IBinder? = null
            var json: String? = null
            var interceptInterceptor = false
            var manifest: String? = null
            var applicationContext: IBinder? = null
            var leakageManagerEventType = 0
            var markupLanguage = 0
            var acceptedContentTypes: String? = null
            var message: VersionInfoParcel? = null
            var callback: String? = null
            var applicationInfo: zzl? = null
            var headers: IBinder? = null
            var method: String? = null
            var body: String? = null
            var contentDisposition: String? = null
            var contentLength: IBinder? = null
            var webView: IBinder? = null
            var extraBinder: IBinder? = null
            var dontAnalyzeResponseBody = false
            var mimeType: Long = 0
            // Field ids run from 2 to 30 with gaps. Ids 1, 15 and 20 to 23 have no branch, so
            // fields under them are skipped and nothing is passed for them.
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    // Field 2 nests the overlay zzc, which is what classId 27 builds here, through
                    // that class's CREATOR.
                    2 -> overlayUrl = RangesKt.createParcelable(
                        parcel,
                        parcelFieldHeader,
                        com.google.android.gms.ads.internal.overlay.zzc.CREATOR,
                    )
                    3 -> onCustomRenderedAdLoadedListenerBinder = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    4 -> appEventListenerBinder = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    5 -> appEventListenerBinder1 = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    6 -> activityContext = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    7 -> json = RangesKt.createString(parcelFieldHeader, parcel)
                    8 -> interceptInterceptor = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    9 -> manifest = RangesKt.createString(parcelFieldHeader, parcel)
                    10 -> applicationContext = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    11 -> leakageManagerEventType = RangesKt.readInt(parcelFieldHeader, parcel)
                    12 -> markupLanguage = RangesKt.readInt(parcelFieldHeader, parcel)
                    13 -> acceptedContentTypes = RangesKt.createString(parcelFieldHeader, parcel)
                    // Field 14 nests a VersionInfoParcel, the type built by the fallback branch,
                    // and field 17 nests a zzl through zzl.CREATOR.
                    14 -> message = RangesKt.createParcelable(parcel, parcelFieldHeader, VersionInfoParcel.CREATOR)
                    16 -> callback = RangesKt.createString(parcelFieldHeader, parcel)
                    17 -> applicationInfo = RangesKt.createParcelable(parcel, parcelFieldHeader, zzl.CREATOR)
                    18 -> headers = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    19 -> method = RangesKt.createString(parcelFieldHeader, parcel)
                    24 -> body = RangesKt.createString(parcelFieldHeader, parcel)
                    25 -> contentDisposition = RangesKt.createString(parcelFieldHeader, parcel)
                    26 -> contentLength = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    27 -> webView = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    28 -> extraBinder = RangesKt.readIBinder(parcelFieldHeader, parcel)
                    29 -> dontAnalyzeResponseBody = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    // Field 30 is the only long in this object, and it defaults to 0 when absent.
                    30 -> mimeType = RangesKt.readLong(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            // The twenty-four decoded values are passed in ascending field-id order, from field 2
            // first to field 30 last.
            AdOverlayInfoParcel(
                overlayUrl,
                onCustomRenderedAdLoadedListenerBinder,
                appEventListenerBinder,
                appEventListenerBinder1,
                activityContext,
                json,
                interceptInterceptor,
                manifest,
                applicationContext,
                leakageManagerEventType,
                markupLanguage,
                acceptedContentTypes,
                message,
                callback,
                applicationInfo,
                headers,
                method,
                body,
                contentDisposition,
                contentLength,
                webView,
                extraBinder,
                dontAnalyzeResponseBody,
                mimeType,
            )
        }

        else -> {
            // Reached for classId 29 and for every id not matched above. A creator built with an
            // unexpected classId therefore decodes a VersionInfoParcel here instead of failing.
            var isNonGoogleAdsJs = false
            var avoidIncentParameterValues = false
            var packageParcelFieldHeader: String? = null
            var mavenCoordinatesHash = 0
            var build = 0
            val headerSafeParcelEndPosition = RangesKt.validateObjectHeader(parcel)
            while (parcel.dataPosition() < headerSafeParcelEndPosition) {
                val parcelFieldHeader = parcel.readInt()
                when (parcelFieldHeader and 0xFFFF) {
                    // Uses field ids 2 to 6. The booleans from fields 5 and 6 are declared first
                    // but passed last, after the string from field 2 and the ints from fields 3
                    // and 4.
                    2 -> packageParcelFieldHeader = RangesKt.createString(parcelFieldHeader, parcel)
                    3 -> mavenCoordinatesHash = RangesKt.readInt(parcelFieldHeader, parcel)
                    4 -> build = RangesKt.readInt(parcelFieldHeader, parcel)
                    5 -> isNonGoogleAdsJs = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    6 -> avoidIncentParameterValues = RangesKt.readBoolean(parcelFieldHeader, parcel)
                    else -> RangesKt.skipUnknownField(parcelFieldHeader, parcel)
                }
            }
            RangesKt.ensureAtEnd(headerSafeParcelEndPosition, parcel)
            VersionInfoParcel(packageParcelFieldHeader, mavenCoordinatesHash, build, isNonGoogleAdsJs, avoidIncentParameterValues)
        }
    }
}
