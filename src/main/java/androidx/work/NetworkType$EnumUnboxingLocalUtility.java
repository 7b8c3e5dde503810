/*
 * Static helpers with no state of their own. They turn 1-based int codes into enum names for
 * network types and work states, and they provide small arithmetic and string-building shortcuts.
 * They also wrap Compose, Parcel and Play-services calls. Each method stands alone, so callers may
 * use them in any order.
 */
package androidx.work;

import android.os.Bundle;
import android.os.Parcel;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.node.ComposeUiNode$Companion$SetDensity$1;
import androidx.compose.ui.platform.ViewConfiguration;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzdt;
import com.google.android.gms.internal.ads.zzgyc;
import com.google.android.gms.internal.play_billing.zzgr;
import com.google.android.gms.measurement.internal.zzhw;
import com.google.android.gms.measurement.internal.zzlp;
import com.google.android.recaptcha.internal.zzhh;

import java.util.HashMap;

public abstract class NetworkType$EnumUnboxingLocalUtility {
   public static final int DEFAULT = 1;

   /**
    * True only for codes 3, 4 and 6, which stringValueOf$2 names SUCCEEDED, FAILED and CANCELLED;
    * codes 1, 2, 5 and any other value give false.
    */
   public static final boolean _isFinished(int state) {
      boolean finished;
      if (state != 3 && state != 4 && state != 6) {
         finished = false;
      } else {
         finished = true;
      }

      return finished;
   }

   /**
    * Adds the two ints to whatever zzgyc.zzD returns for tag; m$2 and m$3 follow the same pattern
    * with other helpers.
    */
   public static int m(int tag, int first, int second) {
      return zzgyc.zzD(tag) + first + second;
   }

   public static SkippableUpdater m(ComposerImpl composer, ViewConfiguration configuration, ComposeUiNode$Companion$SetDensity$1 setter, ComposerImpl updaterComposer) {
      AnchoredGroupPath.set_impl(composer, configuration, setter);
      boolean reusing;
      // Any non-negative reusingGroup marks the composer as reusing; -1 or lower clears the flag.
      if (composer.reusingGroup >= 0) {
         reusing = true;
      } else {
         reusing = false;
      }

      composer.reusing = reusing;
      return new SkippableUpdater(updaterComposer);
   }

   /**
    * Direction 1 gives 1 and direction 2 gives -1; any other value reaches throw null, which
    * throws NullPointerException.
    */
   public static int getComparisonModifier(int direction) {
      int modifier;
      if (direction != 1) {
         if (direction == 2) {
            modifier = -1;
         } else {
            throw null;
         }
      } else {
         modifier = 1;
      }

      return modifier;
   }

   /**
    * Code 1 gives the token key and code 2 the state key; any other code throws
    * NullPointerException through throw null.
    */
   public static String getZba(int kind) {
      String key;
      if (kind != 1) {
         if (kind == 2) {
            key = "account_selection_state";
         } else {
            throw null;
         }
      } else {
         key = "account_selection_token";
      }

      return key;
   }

   /**
    * The binder is read before recycle, because a recycled parcel must not be read again; callers
    * must not use the parcel afterwards either.
    */
   public static IObjectWrapper m(Parcel parcel) {
      IObjectWrapper wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder());
      parcel.recycle();
      return wrapper;
   }

   /**
    * Integer division truncates before the doubling, e.g. value 7, divisor 2, offset 1 gives 3,
    * then 3 + 3 + 1 = 7; divisor 0 throws ArithmeticException.
    */
   public static int m$1(int value, int divisor, int offset) {
      value /= divisor;
      return value + value + offset;
   }

   /**
    * Calls zzt and then zzu on the object that zzr returns, in that order, before handing it back.
    */
   public static zzlp m(zzhw service) {
      zzlp result = service.zzr();
      result.zzt();
      result.zzu();
      return result;
   }

   public static int m$2(int tag, int first, int second) {
      return zzgr.zzz(tag) + first + second;
   }

   public static int m$3(int tag, int first, int second) {
      return zzhh.zzy(tag) + first + second;
   }

   /**
    * The builder keeps its earlier content, so the result is that content followed by value and
    * suffix.
    */
   public static String m(long value, String suffix, StringBuilder builder) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static StringBuilder m(String first, String second, String third, String fourth, String fifth) {
      return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
   }

   /**
    * Codes 1 to 6 map to the six network-type names; any other code returns the four-letter string
    * "null", not a null reference.
    */
   public static String stringValueOf$1(int networkType) {
      String name;
      switch (networkType) {
         case 1:
            name = "NOT_REQUIRED";
            break;
         case 2:
            name = "CONNECTED";
            break;
         case 3:
            name = "UNMETERED";
            break;
         case 4:
            name = "NOT_ROAMING";
            break;
         case 5:
            name = "METERED";
            break;
         case 6:
            name = "TEMPORARILY_UNMETERED";
            break;
         default:
            name = "null";
      }

      return name;
   }

   /**
    * content runs first with the updater, composer and changed flags, and only then is the group
    * for groupKey started.
    */
   public static void m(int changed, ComposableLambdaImpl content, SkippableUpdater updater, ComposerImpl composer, int groupKey) {
      content.invoke(updater, composer, changed);
      composer.startReplaceableGroup(groupKey);
   }

   /**
    * Passes tag, and prefix followed by the decimal value, to zzdt.zzf.
    */
   public static void m(int value, String prefix, String tag) {
      zzdt.zzf(tag, (new StringBuilder(prefix)).append(value).toString());
   }

   /**
    * Both ints are boxed into the raw map; when the two keys are equal, the second put replaces
    * the first value.
    */
   public static void m(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
   }

   /**
    * getClass() on clock throws NullPointerException when clock is null; the stored time comes
    * from System.currentTimeMillis, not from the clock.
    */
   public static void m(DefaultClock clock, Bundle bundle, String key) {
      clock.getClass();
      bundle.putLong(key, System.currentTimeMillis());
   }

   /**
    * Same scheme as stringValueOf$1 but for work states: 1 is ENQUEUED through 6 CANCELLED, and
    * anything else gives "null".
    */
   public static String stringValueOf$2(int state) {
      String name;
      switch (state) {
         case 1:
            name = "ENQUEUED";
            break;
         case 2:
            name = "RUNNING";
            break;
         case 3:
            name = "SUCCEEDED";
            break;
         case 4:
            name = "FAILED";
            break;
         case 5:
            name = "BLOCKED";
            break;
         case 6:
            name = "CANCELLED";
            break;
         default:
            name = "null";
      }

      return name;
   }

   /**
    * String.valueOf turns a null value into "null" before it is joined to prefix.
    */
   public static void m(String value, String prefix, String tag) {
      zzdt.zzf(tag, prefix.concat(String.valueOf(value)));
   }

   public static void m(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }
}
