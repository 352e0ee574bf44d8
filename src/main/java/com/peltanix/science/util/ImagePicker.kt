/*
 * Opens PictureSelector for images or videos from the gallery or the camera, and every chain ends
 * in the private start extension. That extension installs the Glide engine and forwards the picks
 * to the caller's listener. The dialog entry points first show a bottom sheet through choose, and
 * each row dismisses the sheet before it launches its action. crop turns on cropping at a fixed
 * aspect ratio for both the camera row and the gallery row. A third row appears only when a
 * library action is passed, and only showDialogCrop1 passes one.
 */
package com.peltanix.science.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.peltanix.science.R
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.module.community.GroupImageSourceActivity

/**
 * Picks images and videos with PictureSelector (gallery or camera, optionally cropped) and hands
 * the picked files to the listener.
 */
object ImagePicker {

    /**
     * Glide draws every picker image: all three loadImage forms load into the plain ImageView,
     * GIFs load as animations, and folder covers and grid cells are centre-cropped.
     */
    private val glide = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, url: String, imageView: ImageView,
                               longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, url: String, imageView: ImageView,
                               longImageView: SubsamplingScaleImageView?) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).asGif().load(url).into(imageView)
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }
    }

    /**
     * This is the shared tail of each picker chain: it sets the engine and then starts the picker
     * for a result. A null result reaches the listener as an empty list, and the list handed over
     * is a new ArrayList, so the listener may keep or change it.
     */
    private fun PictureSelectionModel.start(listener: OnResultCallbackListener<LocalMedia>) {
        imageEngine(glide).forResult(object : com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                listener.onResult(ArrayList(result ?: emptyList()))
            }

            override fun onCancel() {
                listener.onCancel()
            }
        })
    }

    fun getGallery(activity: Activity, max: Int, listener: OnResultCallbackListener<LocalMedia>) {
        getGallery(activity, max, null, listener)
    }

    /** selected: what is picked already, shown as picked. */
    fun getGallery(activity: Activity, max: Int, selected: List<LocalMedia>?, listener: OnResultCallbackListener<LocalMedia>) {
        // Any max above 1 allows several picks up to max, and 1 or less gives single mode. For
        // example, max 9 lets nine images be ticked, while max 1 returns after one tap. The camera
        // tile is hidden in the grid, and a null selected preselects nothing.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .selectionMode(if (max > 1) PictureConfig.MULTIPLE else PictureConfig.SINGLE)
            .maxSelectNum(max)
            .isCamera(false)
            .selectionData(selected ?: emptyList())
            .start(listener)
    }

    fun getCamara(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).start(listener)
    }

    fun getGalleryVideo(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        // Exactly one video, with the camera tile hidden from the grid.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
            .selectionMode(PictureConfig.SINGLE)
            .maxSelectNum(1)
            .isCamera(false)
            .start(listener)
    }

    fun getCamaraVideo(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo()).start(listener)
    }

    /** Camera or gallery, one image, as it is. */
    fun showDialog(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        // The gallery row asks for one image, so the picker runs in single mode, and no library
        // row is shown.
        choose(activity, { getCamara(activity, listener) }, { getGallery(activity, 1, listener) })
    }

    /** Camera or gallery, one image cropped square (avatars). */
    fun showDialogCrop(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        crop(activity, 1, 1, listener)
    }

    /**
     * Camera or gallery, one image cropped 16:9 (group covers), or one of the group cover library,
     * whose address comes back to the activity under request 100.
     */
    fun showDialogCrop1(activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        // This lambda becomes the sheet's third row; passing it is what makes choose show that
        // row.
        crop(activity, 16, 9, listener) {
            activity.startActivityForResult(Intent(activity, GroupImageSourceActivity::class.java), 100)
        }
    }

    /**
     * Builds the camera and gallery actions for choose with cropping on at x:y. The camera takes
     * one photo, and the gallery is held to one image by single mode and max 1.
     */
    private fun crop(activity: Activity, x: Int, y: Int, listener: OnResultCallbackListener<LocalMedia>,
                     library: (() -> Unit)? = null) {
        choose(activity, {
            PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true).withAspectRatio(x, y)
                .start(listener)
        }, {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE).maxSelectNum(1).isCamera(false)
                .isEnableCrop(true).withAspectRatio(x, y)
                .start(listener)
        }, library)
    }

    /**
     * Inflates the bottom-sheet layout, wires its four rows and shows the sheet. Every row
     * dismisses the dialog before it runs its action, so the sheet is gone when the picker opens,
     * and cancel only dismisses.
     */
    private fun choose(activity: Activity, camera: () -> Unit, gallery: () -> Unit, library: (() -> Unit)? = null) {
        val view = View.inflate(activity, R.layout.dialog_bottom_selected_image, null)
        val dialog = BottomSelectDialog(activity, view)
        view.findViewById<View>(R.id.camara).setOnClickListener {
            dialog.dismiss()
            camera()
        }
        view.findViewById<View>(R.id.gallery).setOnClickListener {
            dialog.dismiss()
            gallery()
        }
        view.findViewById<View>(R.id.library).run {
            // Without a library action, the row is set to GONE and takes no space; its listener
            // still runs on a click, but invoking a null action does nothing.
            visibility = if (library == null) View.GONE else View.VISIBLE
            setOnClickListener {
                dialog.dismiss()
                library?.invoke()
            }
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
