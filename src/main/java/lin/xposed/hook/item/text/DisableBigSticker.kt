/*
 * Turns off the large form of sticker faces in chat messages by hooking the host app's message
 * classes and clearing fields on each face element. loadHook reads the host version code and picks
 * a set of hooks: the message-item hooks for newer builds, the message-record hooks for older
 * ones, and the processor hooks for both. Every registration hands this item, the class loader and
 * an id constant to a HookCallback. The public modify and find methods walk down from a message
 * record to its element list, then to each element's face object, then to that face's flag field,
 * and clear a field when the flag is 3. Every reflective step swallows its exceptions, so a
 * missing class, field or method only skips that step.
 */
package lin.xposed.hook.item.text

import de.robv.android.xposed.XposedBridge

import lin.xposed.hook.HookEnv
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

import lin.xposed.hook.util.StringHolder

import lin.xposed.hook.item.HookCallback

class DisableBigSticker : BaseSwitchFunctionHookItem() {

    override fun loadHook(classLoader: ClassLoader) {
        try {
            val versionCode = HookEnv.getVersionCode()
            // Below 4852 nothing is hooked. For example, version 5000 skips the first branch below
            // and gets the message-record hooks plus the processor hooks, while 6000 gets the
            // message-item hooks plus the processor hooks.
            if (versionCode < WE_CODE_TEXT_ORIGINAL_COPY) {
                return
            }

            if (versionCode >= WE_CODE_BIG_STICKER) {
                hookAIOMsgItem(classLoader)
                hookAIOMsgItemProcessMethods(classLoader)
            } else {
                hookMsgRecord(classLoader)
                hookMsgRecordConstructor(classLoader)
            }
            hookMessageProcessors(classLoader)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hookMsgRecordConstructor(classLoader: ClassLoader) {
        try {
            val msgRecordClass = classLoader.loadClass(StringHolder.t27e8c84b2148d3e1d31f())
            // Hooks every constructor of the class, so all overloads share one callback id.
            XposedBridge.hookAllConstructors(
                msgRecordClass, HookCallback(this, classLoader, HOOK_MSG_RECORD_CONSTRUCTOR)
            )
        } catch (_: Exception) {
        }
    }

    private fun hookMsgRecord(classLoader: ClassLoader) {
        try {
            XposedBridge.hookMethod(
                classLoader.loadClass(StringHolder.t27344895591f9478db58())
                    .getDeclaredMethod(StringHolder.t6cb60cbd3c6e27af4124()),
                HookCallback(this, classLoader, HOOK_MSG_RECORD)
            )
        } catch (_: Exception) {
        }
    }

    private fun hookAIOMsgItem(classLoader: ClassLoader) {
        try {
            XposedBridge.hookMethod(
                classLoader.loadClass(StringHolder.t99f27c54b54c4393d89b())
                    .getDeclaredMethod(StringHolder.t31aada70f142fee2da53()),
                HookCallback(this, classLoader, HOOK_AIO_MSG_ITEM)
            )
        } catch (_: Exception) {
        }
    }

    private fun hookAIOMsgItemProcessMethods(classLoader: ClassLoader) {
        try {
            // The try wraps the whole loop, so one failing hookMethod stops the remaining methods
            // from being hooked.
            val methods = classLoader.loadClass(StringHolder.tc2157914d53680a3967e()).declaredMethods
            methods.forEach { method ->
                val methodName = method.name
                // A method qualifies if its name contains any of the four fragments, and every
                // overload that matches is hooked separately.
                if (methodName.contains(StringHolder.t299f151f5be45c9aa967()) ||
                    methodName.contains(StringHolder.t641c6952505c70348f41()) ||
                    methodName.contains(StringHolder.t76c5da607c04e32d5123()) ||
                    methodName.contains(StringHolder.te25094c1f1311b87346a())) {
                    XposedBridge.hookMethod(
                        method, HookCallback(this, classLoader, HOOK_AIO_MSG_ITEM_PROCESS)
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun hookMessageProcessors(classLoader: ClassLoader) {
        val processorClasses = listOf(StringHolder.t3ee2071258863fdcb01c(), StringHolder.t602be15989b51fd449da(), StringHolder.t5a30a71ec1cf6ca05871()
        )

        // The try sits inside this loop, so a class that fails to load or hook skips only the rest
        // of that class, and the other classes are still tried.
        processorClasses.forEach { className ->
            try {
                val processorClass = classLoader.loadClass(className)
                val methods = processorClass.declaredMethods
                methods.forEach { method ->
                    val methodName = method.name
                    if (methodName.contains(StringHolder.t299f151f5be45c9aa967()) ||
                        methodName.contains(StringHolder.t641c6952505c70348f41()) ||
                        methodName.contains(StringHolder.t76c5da607c04e32d5123()) ||
                        methodName.contains(StringHolder.te25094c1f1311b87346a())) {
                        XposedBridge.hookMethod(
                            method, HookCallback(this, classLoader, HOOK_MESSAGE_PROCESSOR)
                        )
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    fun modifyMsgRecord(msgRecord: Any?, classLoader: ClassLoader) {
        if (msgRecord == null) return
        try {
            // Uses getDeclaredField, so the field must be declared on the record's own class, not
            // a superclass. If the value is not an ArrayList, the safe cast gives null and nothing
            // is changed.
            val msgElementField = msgRecord.javaClass.getDeclaredField(StringHolder.t8fabbcde51426fb1c485())
            msgElementField.isAccessible = true
            val msgElements = msgElementField.get(msgRecord) as? ArrayList<*>
            msgElements?.let {
                modifyFaceElements(it,classLoader)
            }
        } catch (_: Exception) {
        }
    }

    fun findAndModifyMsgRecordInObject(obj: Any, classLoader: ClassLoader) {
        try {
            // The class is loaded again on every call. If it is missing, the method returns
            // without scanning anything.
            val msgRecordClass = try {
                classLoader.loadClass(StringHolder.t27344895591f9478db58())
            } catch (_: ClassNotFoundException) {
                return
            }

            when {
                msgRecordClass.isInstance(obj) -> {
                    modifyMsgRecord(obj,classLoader)
                    return
                }
            }

            // When obj is not itself a record, only the fields declared on obj's own class are
            // checked, one level deep. Records nested deeper or held by superclass fields are not
            // reached.
            obj.javaClass.declaredFields.forEach { field ->
                field.isAccessible = true
                try {
                    val fieldValue = field.get(obj)
                    if (fieldValue != null && msgRecordClass.isInstance(fieldValue)) {
                        modifyMsgRecord(fieldValue,classLoader)
                    }
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
    }

    fun modifyFaceElements(elements: ArrayList<*>,classLoader: ClassLoader) {
        try {
            // Null entries are skipped. An exception from one element is caught inside
            // modifyFaceElement, so the loop carries on with the next element.
            elements.forEach { element ->
                element?.let {
                    modifyFaceElement(it,classLoader)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun modifyFaceElement(element: Any?,classLoader: ClassLoader) {
        if (element == null) return
        try {
            // Tries a primary field name, then a second name. If neither exists, the element is
            // left unchanged.
            val faceElementField = try {
                element.javaClass.getDeclaredField(StringHolder.t1b6f150ba5a08841a0b8())
            } catch (_: NoSuchFieldException) {
                try {
                    element.javaClass.getDeclaredField(StringHolder.decrypt(byteArrayOf(), byteArrayOf()))
                } catch (_: NoSuchFieldException) {
                    return
                }
            }
            faceElementField.isAccessible = true
            val faceElement = faceElementField.get(element)
            faceElement?.let {
                modifyFaceElementProperties(it)
            }
        } catch (_: Exception) {
        }
    }

    private fun modifyFaceElementProperties(faceElement: Any) {
        try {
            val faceFlagField = try {
                faceElement.javaClass.getDeclaredField(StringHolder.decrypt(byteArrayOf(), byteArrayOf()))
            } catch (_: NoSuchFieldException) {
                try {
                    faceElement.javaClass.getDeclaredField(StringHolder.decrypt(byteArrayOf(), byteArrayOf()))
                } catch (_: NoSuchFieldException) {
                    return
                }
            }
            faceFlagField.isAccessible = true
            // A primitive int field comes back boxed, so the cast works. Any other type, or null,
            // gives null and fails the check below.
            val faceFlag = faceFlagField.get(faceElement) as? Int
            // Only a flag value of exactly 3 leads to a change. Any other value leaves the face
            // object untouched.
            if (faceFlag == 3) {
                try {
                    val faceBubbleField = faceElement.javaClass.getDeclaredField(StringHolder.decrypt(byteArrayOf(), byteArrayOf()))
                    faceBubbleField.isAccessible = true
                    // An error other than NoSuchFieldException here, such as setting null on a
                    // primitive field, goes to the outer catch, so the fallbacks below are not
                    // tried.
                    faceBubbleField.set(faceElement, null)
                } catch (_: NoSuchFieldException) {
                    try {
                        val faceBubbleField = faceElement.javaClass.getDeclaredField(StringHolder.decrypt(byteArrayOf(), byteArrayOf()))
                        faceBubbleField.isAccessible = true
                        faceBubbleField.set(faceElement, null)
                    } catch (_: NoSuchFieldException) {
                        // Reached only when neither named field exists. It falls back to matching
                        // field names by fragment.
                        setStickerIdToNull(faceElement)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun setStickerIdToNull(faceElement: Any) {
        try {
            val declaredFields = faceElement.javaClass.declaredFields
            declaredFields.forEach { field ->
                val fieldName = field.name.lowercase()
                if (fieldName.contains(StringHolder.t5a136d2996ebf022f776()) || fieldName.contains(StringHolder.t11670df7437dfd42c523())) {
                    field.isAccessible = true
                    try {
                        // Setting null fails on a primitive field. The per-field catch means such
                        // a field is skipped and the loop continues with the next one.
                        field.set(faceElement, null)
                    } catch (_: Exception) {
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun getTips(): String {
        return StringHolder.t594957d2f7ed2299091a()
    }

    companion object {
        /**
         * Version codes are compared with the value from HookEnv.getVersionCode(). At or above
         * this one, loadHook uses the message-item hooks.
         */
        const val WE_CODE_BIG_STICKER = 5626
        /**
         * Minimum version code for any hook to be installed.
         */
        const val WE_CODE_TEXT_ORIGINAL_COPY = 4852
        /**
         * Distinct ids, one per hook site, that are passed to each HookCallback.
         */
        const val HOOK_AIO_MSG_ITEM = 0
        const val HOOK_AIO_MSG_ITEM_PROCESS = 1
        const val HOOK_MESSAGE_PROCESSOR = 2
        const val HOOK_MSG_RECORD = 3
        const val HOOK_MSG_RECORD_CONSTRUCTOR = 4
    }
}
