/*
 * Shows a set of image URLs as a tiled grid inside a FrameLayout and opens a full-screen
 * PhotoViewer when a tile is tapped. A hidden-size RecyclerView stays as child 0 and holds the
 * same URL list; grid tiles are added after it by setContent and forward their taps through the
 * adapter so the viewer gets the full list and the right position. setActivity must be called
 * first, because every tap path opens the viewer only when an activity is set. Long-pressing in
 * the viewer asks whether to save, then requests storage permission and writes the bitmap to DCIM
 * on a background thread.
 */
package com.peltanix.science.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.util.PermissionUtil
import com.peltanix.science.util.getHLinearManager
import com.peltanix.science.util.myToast
import com.peltanix.science.view.photo.OnLongClickListener
import com.peltanix.science.view.photo.PhotoViewer
import com.fenvenix.http.Logger

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 九宫格图片
 */
class NineGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setActivity is called; while null, taps on tiles open nothing.
     */
    private var activity: AppCompatActivity? = null
    private var parentView:  ViewGroup? = null
    /**
     * Shared backing list for the adapter and the data handed to PhotoViewer, so both always see
     * the same URLs in the same order.
     */
    internal val mListPhone = ArrayList<String>()
    private val recyclerView = RecyclerView(context)
    init {
        recyclerView.layoutManager = getHLinearManager(context)
    }
    /**
     * Built lazily once and reused; each long-press sets a new confirm action on the same builder
     * before creating and showing the dialog.
     */
    internal val dialog by lazy {
        TipDialog.Builder(context)
                .setTitle("提示")
                .setContent("是否保存图片?")
                .setCancel("取消")
    }

    private val mAdapterPhone = object : RecyclerAdapter<String>(context, mListPhone, R.layout.item_img) {
        override fun onBindViewHolder(holder: RecyclerAdapter.ViewHolder, position: Int) {
            val itemIv = holder.getView<ImageView>(R.id.itemIv)
            // Glide is scoped to this view, so the load follows the view's lifecycle.
            Glide.with(this@NineGridView).load(list[position]).into(itemIv)
            itemIv.setOnClickListener {
                if (null != this@NineGridView.activity) {
                    // The viewer receives the whole list and starts at this holder's position,
                    // which is how grid tiles reach the correct page.
                    PhotoViewer.setData(mListPhone)
                            .setCurrentPage(position)
                            .setOnLongClickListener(object : com.peltanix.science.view.photo.OnLongClickListener {
                                override fun onLongClick(view: View) {
                                    dialog.setConfirm("保存") {
                                        PermissionUtil.requestWriteStorage(this@NineGridView.activity!!) {
                                            if (view is ImageView) {
                                                Thread(Runnable {
                                                    val bitmap = (view.drawable as BitmapDrawable).bitmap
                                                    this@NineGridView.saveImageToGallery(bitmap)
                                                }).start()
                                            }
                                        }
                                        // Runs as soon as requestWriteStorage returns; the save
                                        // itself happens later on its own thread.
                                        it.dismiss()
                                    }.create().show()
                                }
                            })
                            .start(this@NineGridView.activity!!)
                }
            }
        }
        // Left empty because onBindViewHolder is overridden and does all the binding.
        override fun bindData(holder: RecyclerAdapter.ViewHolder, data: String) {}
    }.apply { recyclerView.adapter = this }


    init {
        // Added in init before any tiles, so the RecyclerView is always child 0, which setContent
        // relies on.
        addView(recyclerView, LayoutParams(App.border, App.border).apply {
            leftMargin = App.px(10f)
            topMargin = leftMargin
        })

    }

    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    fun setActivity(parentView: ViewGroup) {
        this.parentView = parentView
    }

    /**
     * Sizes are in pixels. For example, with screenWidth 1080, padding 21 and border 45, itemWidth
     * = (1080 - 42 - 90) / 3 = 316, and the single-image size is 990 by 990 * 350 / 630 = 550.
     */
    private val padding = App.px(7f)//item之间的边距
    //多张图片时item的宽
    private val itemWidth = (App.screenWidth - padding * 2 - App.border * 2) / 3
    //多张图片时item的高
    private val itemHeight = itemWidth
    //单张图片时的宽
    private val itemWidth1 = App.screenWidth - App.border * 2
    //单张图片的高
    private val itemHeight1 = itemWidth1 * 350 / 630

    /**
     * Replaces the list, refreshes the adapter and rebuilds the tiles: one image gets the wide
     * single layout, four get a 2x2 grid, and up to nine fill rows of three. More than nine adds
     * no tiles.
     */
    fun setContent(items: List<String>) {
        mListPhone.clear()
        mListPhone.addAll(items)
        mAdapterPhone.notifyDataSetChanged()
        // Removes every tile and keeps only child 0, the RecyclerView.
        removeViews(1, childCount - 1)
        when {
            items.size == 1 -> addView(getImageView(items[0]))
            items.size == 4 -> for (i in 0..1) for (j in 0..1) addView(this.getImageView(items[i * 2 + j], i, j))
            // The last row may be partial. For seven items, lastIndex 6 gives rows 0 to 2; rows 0
            // and 1 get three tiles each, and row 2 gets k in 0..0, so only items[6]. An empty
            // list gives an empty k range and adds nothing.
            items.size <= 9 -> for (i in 0..(items.lastIndex) / 3) {
                    if (i < items.lastIndex / 3) for (j in 0..2) addView(this.getImageView(items[i * 3 + j], i, j))
                    else for (k in 0..(items.lastIndex) % 3) addView(this.getImageView(items[i * 3 + k], i, k))
                    }
        }
    }

    /**
     * Places a tile at row i and column j by absolute margins inside the FrameLayout, with no
     * nested layout.
     */
    private fun getImageView(url: String, i: Int, j: Int): RadiusImageView {
        return RadiusImageView(context).apply {
            layoutParams = LayoutParams(itemWidth, itemHeight).apply {
                // With the example sizes, column 2 starts at 2 * 21 + 2 * 316 = 674 px.
                marginStart = padding * j + itemWidth * j
                topMargin = padding * i + itemHeight * i
            }
            Glide.with(context).load(url).placeholder(R.drawable.ic_default).centerCrop().into(this)
            // 点击时转发给列表中对应位置的图片
            setOnClickListener {
                try {
                    var cj = j
                    // Recovers the list index from the row and column. childCount refers to this
                    // NineGridView, and five children means the RecyclerView plus a 2x2 grid, so
                    // the index is i * 2 + j; otherwise it is i * 3 + j.
                    if (childCount == 5) {
                        cj += i * 2
                    } else {
                        cj += i * 3
                    }
                    // The grid tile binds a holder for the matching adapter position and forwards
                    // its click there, so the viewer opens with that item's position whether or
                    // not the item view is laid out. Any exception is caught and only printed.
                    val holder = mAdapterPhone.createViewHolder(recyclerView, mAdapterPhone.getItemViewType(cj))
                    mAdapterPhone.bindViewHolder(holder, cj)
                    holder.getView<ImageView>(R.id.itemIv).performClick()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * 单张图片时
     */
    private fun getImageView(url: String): RadiusImageView {
        return RadiusImageView(context).apply {
            // The single image uses the wide 630:350 size with no margins.
            layoutParams = LayoutParams(itemWidth1, itemHeight1)
            Glide.with(context).load(url).placeholder(R.drawable.ic_default).centerCrop().into(this)
            setOnClickListener {
                activity?.apply {
                    // Opens the viewer on this one URL instead of the shared list.
                    PhotoViewer.setClickSingleImg(url)
                            .setOnLongClickListener(object : com.peltanix.science.view.photo.OnLongClickListener {
                                override fun onLongClick(view: View) {
                                    dialog.setConfirm("保存") {
                                        PermissionUtil.requestWriteStorage(this@NineGridView.activity!!) {
                                            if (view is ImageView) {
                                                Thread(Runnable {
                                                    val bitmap = (view.drawable as BitmapDrawable).bitmap
                                                    this@NineGridView.saveImageToGallery(bitmap)
                                                }).start()
                                            }
                                        }
                                        it.dismiss()
                                    }.create().show()
                                }
                            })
                            .start(this)
                }
            }
        }
    }

     /* 保存文件，文件名为当前的时间
   */
  internal fun saveImageToGallery(bmp: Bitmap?) {
    // 首先保存图片
    if (null == bmp) {
      Logger.e("bitmap-->null")
      return
    }
    // Targets a Science folder under the external DCIM directory, creating it and its parents if
    // absent.
    val appDir = File(Environment.getExternalStorageDirectory().toString() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator + "Science" + File.separator)
    if (!appDir.exists()) {
      appDir.mkdirs()
    }
    // The file name uses the current time in milliseconds, so each save creates a new file.
    val fileName = "Science_" + System.currentTimeMillis() + ".jpg"
    val file = File(appDir, fileName)
    try {
      val fos = FileOutputStream(file)
      // JPEG at quality 100; the result decides between the success toast and the failure log, and
      // the stream is closed either way.
      val isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
      fos.flush()
      fos.close()

      val uri = Uri.fromFile(file)
      // Asks the media scanner to index the new file so it appears in gallery apps.
      context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
      if (isSuccess) {
          // Posted to App.handler because this runs on the background save thread.
          App.handler?.post {
              myToast("图片保存成功")
          }
        Logger.e("图片保存成功 保存在:" + file.path)
      } else {
        Logger.e("图片保存失败")
      }
    } catch (e: IOException) {
        Logger.e("图片保存失败")
      e.printStackTrace()
    }

  }

}
