@file:JvmName("ExtensionsKt")

package com.garteno.drivermanager.utils

import android.app.Activity
import android.content.Context
import android.support.annotation.ColorRes
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageButton
import android.view.View
import android.widget.TextView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 初始化标题栏: title goes on the collapsing bar, subtitle (the screen the user came from) beside
 * the return button, which closes the activity. The subtitle only shows while the bar is not fully
 * collapsed, where the collapsed title takes its place.
 */
fun initToolbar(activity: Activity, appBarLayout: AppBarLayout, collapsingToolbarLayout: CollapsingToolbarLayout,
                tvSubtitle: TextView, toolbarReturnIv: AppCompatImageButton, title: String?, subtitle: String?) {
    collapsingToolbarLayout.title = title ?: ""
    tvSubtitle.text = subtitle ?: ""
    toolbarReturnIv.setOnClickListener { activity.finish() }
    appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
        tvSubtitle.visibility = if (Math.abs(verticalOffset) >= appBar.totalScrollRange) View.INVISIBLE else View.VISIBLE
    })
}

@JvmName("initToolbarOf")
fun Activity.initToolbar(appBarLayout: AppBarLayout, collapsingToolbarLayout: CollapsingToolbarLayout,
                         tvSubtitle: TextView, toolbarReturnIv: AppCompatImageButton, title: String?, subtitle: String? = "") {
    initToolbar(this, appBarLayout, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, title, subtitle)
}

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)

/**
 * The request runs on the io scheduler and its result comes back on the main thread.
 */
fun <T> Observable<T>.io_main(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

@JvmName("io_mainOf")
fun <T> io_main(observable: Observable<T>): Observable<T> = observable.io_main()
