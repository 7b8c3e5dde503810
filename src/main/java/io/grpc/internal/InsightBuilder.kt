/*
 * Fills a list buffer through one of three constructors and records which one in classId. The
 * Request.Builder constructor casts its fields into WorkManager constraint controllers (classId
 * 2). The float constructor builds one spring per dimension of the initial velocity (classId 1).
 * The Int constructor gives an empty list and takes its tag from the caller. Because get casts
 * every element to FloatSpringSpec, it works only on the spring-built buffer.
 */
package io.grpc.internal

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.navigation.NavDestinationBuilder
import androidx.work.impl.constraints.NetworkRequestConstraintController
import androidx.work.impl.constraints.TAG
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import okhttp3.Request

class InsightBuilder : Animations {

  @JvmField
  val buffer: ArrayList<Any?>

  @JvmField
  val classId: Int

  constructor(init: Request.Builder) {
    this.classId = 2
    // Each field of init is cast to the type the controller needs, so a field of any other type
    // fails here with a ClassCastException.
    val rGMConstraintController = BatteryNotLowController(init.method as NavDestinationBuilder, 1)
    val rMConstraintController = BatteryNotLowController(init.headers as BatteryNotLowTracker)
    val rNRConstraintController = BatteryNotLowController(init.tags as NavDestinationBuilder, 4)
    val navDestinationBuilder = init.body as NavDestinationBuilder
    val builder: MutableList<ConstraintController?> = ArrayList()
    builder.add(rGMConstraintController)
    builder.add(rMConstraintController)
    builder.add(rNRConstraintController)
    builder.add(BatteryNotLowController(navDestinationBuilder, 2))
    builder.add(BatteryNotLowController(navDestinationBuilder, 3))
    builder.add(NetworkNotRoamingController(navDestinationBuilder))
    builder.add(NetworkMeteredController(navDestinationBuilder))

    // The network request controller is added only on API 28 and above, using the connectivity
    // service from init.url cast to a Context; on older APIs a null is added instead.
    builder.add(if (Build.VERSION.SDK_INT >= 28) {
      val tag = TAG
      val context = init.url as Context
      val systemService = context.getSystemService("connectivity")
      NetworkRequestConstraintController(systemService as ConnectivityManager)
    } else {
      null
    })

    // filterNotNullTo drops that null, so the buffer holds seven controllers below API 28 and
    // eight from API 28 on.
    buffer = builder.filterNotNullTo(ArrayList<Any?>())

  }

  constructor(valueFrom: Float, valueTo: Float, initialVelocity: AnimationVector) {
    classId = 1
    // One spring per velocity component, all sharing valueFrom and valueTo. For example, a
    // two-dimensional vector yields springs at index 0 and 1.
    val indices: IntRange = 0 until initialVelocity.size
    val springs = mutableListOf<FloatSpringSpec>()
    for (i in indices) {
      springs.add(FloatSpringSpec(valueFrom, valueTo, initialVelocity[i]))
    }
    buffer = ArrayList(springs)
  }

  constructor(i: Int) {
    this.classId = i
    when (i) {
      3 -> {
        // Tag 3 only presizes the list to 20 slots; it still starts empty.
        this.buffer = ArrayList<Any?>(20)
      }

      else -> this.buffer = ArrayList<Any?>()
    }
  }

  /**
   * Stores the pair as the single string key=value. For example, value 5 and key n give n=5.
   */
  fun appendKeyValue(value: Any?, key: String) {
    this.buffer.add(key + "=" + value)
  }

  override fun get(index: Int): FloatAnimationSpec {
    return buffer[index] as FloatSpringSpec
  }

  /**
   * Only tag 0, reachable through the Int constructor, prints the buffer contents; every other tag
   * uses the default Object text.
   */
  override fun toString(): String {
    when (this.classId) {
      0 -> return this.buffer.toString()
      else -> return super.toString()
    }
  }
}
