/*
 * Builds JavaScript source strings for a WebView page, and the scripts report page events to
 * native code through a global Android object. In the monitoring script, window.onImageSelected
 * takes a data URL, stores it in window.uploadedFile, shows it in preview images and puts it into
 * every file input. Save, submit, network, navigation and error hooks then report start,
 * completion or error, and most of them clear uploadedFile. Each other public builder hooks one
 * control and reruns its setup from a MutationObserver, with a data- attribute that stops a second
 * listener.
 */
package com.dravanex.application.presentation.webView

/**
 * Every builder assembles its script from Kotlin raw strings, and the private fragments are
 * spliced in through string templates. Any dollar sign followed by a name or a brace inside these
 * strings is read by Kotlin as a template, so JavaScript that needs that text must write ${'$'}.
 * The spliced fragments put their later lines at column zero, so the outer trimIndent trims little
 * or nothing. JavaScript ignores that leftover whitespace.
 */
object JsInjector {

    // Скрипт мониторинга
    fun buildMonitoringScript(): String = """
        (function() {
           
            window.uploadedFile = null;
            
            ${injectUpdateAvatarPreview()}
            ${injectDataURLtoFile()}
            ${injectSetFileInInput()}
            ${injectMonitorSaveButtons()}
            ${injectMonitorFormSubmits()}
            ${injectMonitorFileUploads()}
            ${injectMonitorServerResponses()}
            ${injectMonitorNavigation()}
            ${injectGlobalFunctions()}
            
            monitorSaveButtons();
            monitorFormSubmits();
            monitorFileUploads();
            monitorServerResponses();
            monitorNavigation();
            
            setTimeout(function() {
                monitorSaveButtons();
                monitorFormSubmits();
                monitorFileUploads();
                monitorServerResponses();
                monitorNavigation();
            }, 1000);
            
        })();
    """.trimIndent()

    /**
     * Gives dataUrl as the src of three overlapping groups of images. The first group is every
     * .file-input__preview. The second is the preview inside each .file-input, which the first
     * group already holds. The third is any img whose rendered size is exactly 60 by 60, whose
     * class contains 'preview', whose src contains 'blob:', or whose src equals the page URL. An
     * image shown at 60×60 with no preview class still matches through the size test. One at 60×59
     * matches only through the other tests.
     */
    private fun injectUpdateAvatarPreview(): String = """
        function updateAvatarPreview(dataUrl) {
            var previewImages = document.querySelectorAll('.file-input__preview');
            
            previewImages.forEach(function(img, index) {
                img.src = dataUrl;
            });
            
            var fileInputs = document.querySelectorAll('.file-input');
            fileInputs.forEach(function(fileInput, index) {
                var previewImg = fileInput.querySelector('.file-input__preview');
                if (previewImg) {
                    previewImg.src = dataUrl;
                }
            });
            
            var smallImages = document.querySelectorAll('img');
            var previewCandidates = Array.from(smallImages).filter(function(img) {
                return (img.width === 60 && img.height === 60) || 
                       (img.className.includes('preview')) ||
                       (img.src.includes('blob:')) ||
                       (img.src === window.location.href);
            });
            
            previewCandidates.forEach(function(img, index) {
                img.src = dataUrl;
            });
        }
    """.trimIndent()

    /**
     * Turns a base64 data URL into a File. For 'data:image/png;base64,AAAA', split(',') gives the
     * header and the payload. The regex takes 'image/png' from between ':' and ';', and atob
     * decodes the payload into a binary string. while(n--) tests n before it decrements, so for a
     * length of 3 it writes indices 2, 1 and 0. Each char code fits a byte, because atob yields
     * only codes 0 to 255. The header needs both ':' and ';', or match returns null and indexing
     * it throws. An invalid payload makes atob throw.
     */
    private fun injectDataURLtoFile(): String = """
        function dataURLtoFile(dataurl, filename) {
            var arr = dataurl.split(','), mime = arr[0].match(/:(.*?);/)[1],
                bstr = atob(arr[1]), n = bstr.length, u8arr = new Uint8Array(n);
            while(n--){
                u8arr[n] = bstr.charCodeAt(n);
            }
            return new File([u8arr], filename, {type:mime});
        }
    """.trimIndent()

    /**
     * Every file input on the page receives the same File, named 'image.jpg' whatever its MIME
     * type. input.files accepts only a FileList, and a fresh DataTransfer per input is how one is
     * built. Setting files from script fires no change event. The bubbling 'change' dispatched
     * here lets the page's own handlers react, and also the listener from monitorFileUploads, so
     * each input sends onFileUpload with the name 'image.jpg'. A malformed dataUrl throws in
     * dataURLtoFile before any input is touched.
     */
    private fun injectSetFileInInput(): String = """
        function setFileInInput(dataUrl) {
            var file = dataURLtoFile(dataUrl, 'image.jpg');
            
            var fileInputs = document.querySelectorAll('input[type="file"]');
            
            fileInputs.forEach(function(input, index) {
                var dt = new DataTransfer();
                dt.items.add(file);
                input.files = dt.files;
                
                var event = new Event('change', { bubbles: true });
                input.dispatchEvent(event);
            });
        }
    """.trimIndent()

    /**
     * The data-save-monitored mark keeps the scans, immediate and after 1000 ms, from attaching a
     * second listener. Clicks whose text contains 'Оффлайн режим' go only to onOfflineModeClick.
     * onSaveButtonClick is sent only while an image is pending. The 15000 ms fallback reports
     * completion only if an image is still pending then. JSON.stringify turns File values from
     * FormData into {}. A repeated field name keeps only its last value.
     */
    private fun injectMonitorSaveButtons(): String = """
        function monitorSaveButtons() {
            var saveButtons = document.querySelectorAll('button, input[type="submit"], .btn, [class*="save"], [class*="submit"]');
            saveButtons.forEach(function(button) {
                if (!button.hasAttribute('data-save-monitored')) {
                    button.addEventListener('click', function(e) {
                        var text = this.textContent || this.value || '';
                        var buttonInfo = {
                            text: text,
                            className: this.className,
                            type: this.type || this.tagName.toLowerCase(),
                            formData: ''
                        };
                        
                        if (text.includes('Оффлайн режим')) {
                            Android.onOfflineModeClick();
                            return;
                        }

                        var form = this.closest('form');
                        if (form) {
                            var formData = new FormData(form);
                            var formDataObj = {};
                            for (var [key, value] of formData.entries()) {
                                formDataObj[key] = value;
                            }
                            buttonInfo.formData = JSON.stringify(formDataObj);
                        }
                        
                        if (window.uploadedFile) {
                            Android.onSaveButtonClick(JSON.stringify(buttonInfo));
                        }
                        
                        setTimeout(function() {
                            if (!window.uploadedFile) return;
                            Android.log('[JS] Save button timeout - assuming success');
                            Android.onPhotoUploadComplete();
                            window.uploadedFile = null;
                        }, 15000);
                    });
                    button.setAttribute('data-save-monitored', 'true');
                }
            });
        }
    """.trimIndent()

    /**
     * onFormSubmit is sent for every form submit, and onPhotoUploadStart only while an image is
     * pending. The 15000 ms fallback reports completion, if an image is still pending, even if the
     * server never answers.
     */
    private fun injectMonitorFormSubmits(): String = """
        function monitorFormSubmits() {
            var forms = document.querySelectorAll('form');
            forms.forEach(function(form) {
                if (!form.hasAttribute('data-submit-monitored')) {
                    form.addEventListener('submit', function(e) {
                        var formData = new FormData(this);
                        var formDataObj = {};
                        for (var [key, value] of formData.entries()) {
                            formDataObj[key] = value;
                        }
                        
                        Android.onFormSubmit(JSON.stringify(formDataObj));
                        
                        if (window.uploadedFile) {
                            Android.onPhotoUploadStart();
                        }
                        
                        setTimeout(function() {
                            if (!window.uploadedFile) return;
                            Android.log('[JS] Form submit timeout - assuming success');
                            Android.onPhotoUploadComplete();
                            window.uploadedFile = null;
                        }, 15000);
                    });
                    form.setAttribute('data-submit-monitored', 'true');
                }
            });
        }
    """.trimIndent()

    /**
     * Sends only metadata, not contents: one {name, size, type} entry per selected file, as JSON.
     * When the selection is cleared, files becomes an empty array. Only inputs present at the
     * immediate scan or at the 1000 ms rescan get the listener, because this script sets up no
     * MutationObserver. The data-upload-monitored mark keeps the rescan from attaching a second
     * listener to the same input.
     */
    private fun injectMonitorFileUploads(): String = """
        function monitorFileUploads() {
            var fileInputs = document.querySelectorAll('input[type="file"]');
            fileInputs.forEach(function(input) {
                if (!input.hasAttribute('data-upload-monitored')) {
                    input.addEventListener('change', function(e) {
                        var fileInfo = {
                            files: Array.from(this.files).map(function(file) {
                                return {
                                    name: file.name,
                                    size: file.size,
                                    type: file.type
                                };
                            })
                        };
                        
                        Android.onFileUpload(JSON.stringify(fileInfo));
                    });
                    input.setAttribute('data-upload-monitored', 'true');
                }
            });
        }
    """.trimIndent()

    /**
     * Wraps fetch, XMLHttpRequest.open and HTMLFormElement.submit so that any request whose URL
     * contains '/contact/update/' ends the pending upload. On success (fetch response.ok, or XHR
     * status 200–299), completion is reported 3000 ms later. A network failure reports an error at
     * once and clears uploadedFile. The fetch rejection is rethrown so the page's own catch still
     * runs. The submit() hook is needed because calling form.submit() does not fire a 'submit'
     * event. Only the first call installs the wrappers, so the scan after 1000 ms adds no second
     * layer.
     */
    private fun injectMonitorServerResponses(): String = """
        function monitorServerResponses() {
            if (window.serverResponsesMonitored) return;
            window.serverResponsesMonitored = true;
            var originalFetch = window.fetch;
            window.fetch = function() {
                var args = arguments;
                var url = args[0];
                
                return originalFetch.apply(this, args).then(function(response) {
                    if (url && url.toString().includes('/contact/update/') && response.ok) {
                        setTimeout(function() {
                            Android.onPhotoUploadComplete();
                            window.uploadedFile = null;
                        }, 3000);
                    }
                    return response;
                }).catch(function(error) {
                    if (url && url.toString().includes('/contact/update/')) {
                        Android.onPhotoUploadError('Ошибка сохранения');
                        window.uploadedFile = null;
                    }
                    throw error;
                });
            };
            
            var originalXHROpen = XMLHttpRequest.prototype.open;
            XMLHttpRequest.prototype.open = function(method, url, async, user, password) {
                var xhr = this;
                var originalSend = xhr.send;
                
                xhr.send = function(data) {
                    xhr.addEventListener('load', function() {
                        if (url && url.toString().includes('/contact/update/') && xhr.status >= 200 && xhr.status < 300) {
                            setTimeout(function() {
                                Android.onPhotoUploadComplete();
                                window.uploadedFile = null;
                            }, 3000);
                        }
                    });
                    
                    xhr.addEventListener('error', function() {
                        if (url && url.toString().includes('/contact/update/')) {
                            Android.onPhotoUploadError('Ошибка сохранения');
                            window.uploadedFile = null;
                        }
                    });
                    
                    return originalSend.call(this, data);
                };
                return originalXHROpen.call(this, method, url, async, user, password);
            };
            
            var originalFormSubmit = HTMLFormElement.prototype.submit;
            HTMLFormElement.prototype.submit = function() {
                var form = this;
                var formAction = form.action;
                
                if (formAction && formAction.includes('/contact/update/')) {
                    setTimeout(function() {
                        Android.log('[JS] Form submit timeout - assuming success');
                        Android.onPhotoUploadComplete();
                        window.uploadedFile = null;
                    }, 15000);
                }
                
                return originalFormSubmit.call(this);
            };
        }
    """.trimIndent()

    /**
     * A pending upload counts as finished on any of these: a click on a link-like element other
     * than a monitored save button, pushState, popstate or beforeunload. The URL is also polled
     * every 1000 ms for up to 30000 ms. A new URL containing '/contact' completes the upload 2000
     * ms later. Success markup is polled every 500 ms for up to 20000 ms. Global errors and
     * unhandled rejections report an error instead. Each path clears uploadedFile, so later paths
     * see nothing pending and stay silent.
     */
    private fun injectMonitorNavigation(): String = """
        function monitorNavigation() {
            document.addEventListener('click', function(e) {
                var target = e.target;
                if (target.closest('[data-save-monitored]')) return;
                if (target.tagName === 'A' || target.closest('a') || target.classList.contains('nav-link') || target.classList.contains('btn') || target.getAttribute('href')) {
                    if (window.uploadedFile) {
                        Android.onPhotoUploadComplete();
                        window.uploadedFile = null;
                    }
                }
            });
            
            var originalPushState = history.pushState;
            history.pushState = function() {
                if (window.uploadedFile) {
                    Android.onPhotoUploadComplete();
                    window.uploadedFile = null;
                }
                return originalPushState.apply(this, arguments);
            };
            
            window.addEventListener('popstate', function() {
                if (window.uploadedFile) {
                    Android.onPhotoUploadComplete();
                    window.uploadedFile = null;
                }
            });
            
            window.addEventListener('beforeunload', function() {
                if (window.uploadedFile) {
                    Android.onPhotoUploadComplete();
                    window.uploadedFile = null;
                }
            });
            
            var currentUrl = window.location.href;
            var checkUrlInterval = setInterval(function() {
                if (window.location.href !== currentUrl) {
                    currentUrl = window.location.href;
                    if (currentUrl.includes('/contact') && window.uploadedFile) {
                        setTimeout(function() {
                            Android.onPhotoUploadComplete();
                            window.uploadedFile = null;
                        }, 2000);
                        clearInterval(checkUrlInterval);
                    }
                }
            }, 1000);
            
            setTimeout(function() { clearInterval(checkUrlInterval); }, 30000);
            
            var successMessageInterval = setInterval(function() {
                var successMessages = document.querySelectorAll('.alert-success, .success-message, .toast-success');
                if (successMessages.length > 0 && window.uploadedFile) {
                    setTimeout(function() {
                        Android.onPhotoUploadComplete();
                        window.uploadedFile = null;
                    }, 2000);
                    clearInterval(successMessageInterval);
                }
            }, 500);
            
            setTimeout(function() { clearInterval(successMessageInterval); }, 20000);
            
            window.addEventListener('error', function(e) {
                if (window.uploadedFile) {
                    Android.onPhotoUploadError('Ошибка JavaScript');
                    window.uploadedFile = null;
                }
            });
            
            window.addEventListener('unhandledrejection', function(e) {
                if (window.uploadedFile) {
                    Android.onPhotoUploadError('Ошибка обработки');
                    window.uploadedFile = null;
                }
            });
        }
    """.trimIndent()

    /**
     * window.onImageSelected is the entry point called from outside the page with a data URL. It
     * marks the image as pending before it changes previews or inputs, so every monitor sees
     * uploadedFile set from then on. If setFileInInput throws on a malformed URL, the preview is
     * already changed and uploadedFile stays set. The 30000 ms timer starts when the monitoring
     * script runs, not when an image is chosen. An image still pending 30 s after injection has
     * its progress hidden and is cleared, with no completion or error callback.
     */
    private fun injectGlobalFunctions(): String = """
        window.onImageSelected = function(dataUrl) {
            window.uploadedFile = dataUrl;
            updateAvatarPreview(dataUrl);
            setFileInInput(dataUrl);
        };

        window.hideProgressBar = function() {
            Android.forceHideProgress();
        };

        setTimeout(function() {
            if (window.uploadedFile) {
                Android.forceHideProgress();
                window.uploadedFile = null;
            }
        }, 30000);
    """.trimIndent()

    /**
     * Splices the two fragments into one self-invoking function, so they stay out of the global
     * scope, then runs the setup once and starts watching. observe needs document.body to exist,
     * so this script must run after the body is parsed. Otherwise observe throws and only the
     * immediate setup takes effect.
     */
    fun buildImportButtonScript(): String = """
        (function() {
            ${injectSetupImportButton()}
            ${injectObserveDOM()}
            
            // Запускаем сразу
            setupImportButton();
            observeDOM();
        })();
    """.trimIndent()

    /**
     * Finds the import control in a fixed order: the [data-import-contacts] attribute, then the id
     * show-modal-import-file, then the first button, .btn or link whose trimmed text contains
     * either label. Only that one element is handled per call. preventDefault stops link
     * navigation and form submission. stopPropagation keeps the click from ancestors and from
     * document-level listeners, such as the navigation hook in the monitoring script if that is
     * also injected. Listeners on the element itself still run.
     */
    private fun injectSetupImportButton(): String = """
        function setupImportButton() {
            var importButton = document.querySelector('[data-import-contacts]');
            if (!importButton) {
                importButton = document.getElementById('show-modal-import-file');
            }
            
            if (!importButton) {
                var allButtons = document.querySelectorAll('button, .btn, a');
                for (var i = 0; i < allButtons.length; i++) {
                    var text = allButtons[i].textContent.trim();
                    if (text.includes('Импорт файла') || text.includes('Импорт контактов')) {
                        importButton = allButtons[i];
                        break;
                    }
                }
            }

            if (importButton) {
                if (!importButton.hasAttribute('data-import-listener-set')) {
                    importButton.addEventListener('click', function(e) {
                        e.preventDefault();
                        e.stopPropagation();
                        Android.onImportContactsClick();
                    });
                    importButton.setAttribute('data-import-listener-set', 'true');
                }
            }
        }
    """.trimIndent()

    /**
     * Reruns setupImportButton for each batch of added or removed nodes anywhere under body, so a
     * button rendered later still gets hooked. Only childList changes are observed. The
     * setAttribute that marks the button is an attribute change, so it does not start another
     * round. The observer is never disconnected and lives as long as the document.
     */
    private fun injectObserveDOM(): String = """
        function observeDOM() {
            var observer = new MutationObserver(function(mutations) {
                setupImportButton();
            });
            
            observer.observe(document.body, {
                childList: true,
                subtree: true
            });
        }
    """.trimIndent()

    /**
     * Uses the same pattern as the import script: one self-invoking function, an immediate setup,
     * then an observer that repeats it.
     */
    fun buildBurgerMenuScript(): String = """
        (function() {
            ${injectSetupBurgerMenu()}
            ${injectObserveDOMForBurger()}
            
            setupBurgerMenu();
            observeDOMForBurger();
        })();
    """.trimIndent()

    /**
     * querySelector returns the first element in document order that matches any of the four
     * selectors, not the first selector's match. Its click handler calls only preventDefault,
     * unlike the import handler, so the page's own handlers on ancestors still see the click. When
     * nothing matches, the else branch sends nothing to native code.
     */
    private fun injectSetupBurgerMenu(): String = """
        function setupBurgerMenu() {
            var burgerButton = document.querySelector('.burger-menu, .menu-toggle, [data-burger-menu], .navbar-toggler');

            if (burgerButton) {
                if (!burgerButton.hasAttribute('data-burger-listener-set')) {
                    burgerButton.addEventListener('click', function(e) {
                        e.preventDefault();
                        Android.onBurgerMenuClick();
                    });
                    burgerButton.setAttribute('data-burger-listener-set', 'true');
                }
            } else {
                var allButtons = document.querySelectorAll('button, [role="button"], .btn');
                var buttonInfo = Array.from(allButtons).map(function(btn) {
                    return {
                        id: btn.id,
                        className: btn.className,
                        text: btn.textContent,
                        attributes: Array.from(btn.attributes).map(function(attr) {
                            return attr.name + '=' + attr.value;
                        }).join(', ')
                    };
                });
            }
        }
    """.trimIndent()

    /**
     * A separate observer from the import one. Each mutation batch under body triggers another
     * querySelector lookup until the burger button is found and marked, and the lookup continues
     * after that as well.
     */
    private fun injectObserveDOMForBurger(): String = """
        function observeDOMForBurger() {
            var observer = new MutationObserver(function(mutations) {
                setupBurgerMenu();
            });

            observer.observe(document.body, {
                childList: true,
                subtree: true
            });
        }
    """.trimIndent()

    /**
     * Holds setup and observer inline. The lookup first tries the id show-modal-offline-mode, then
     * the first button, .btn or link whose trimmed text contains 'Оффлайн режим'. The
     * data-offline-listener-set mark limits each element to one listener, although the observer
     * calls setup on every DOM change. Clicks call preventDefault without stopPropagation, so
     * listeners higher in the page still receive them.
     */
    fun buildOfflineModeButtonScript(): String = """
        (function() {
            function setupOfflineButton() {
                var offlineButton = document.getElementById('show-modal-offline-mode');
                
                // Если не нашли по ID, ищем по тексту
                if (!offlineButton) {
                    var allButtons = document.querySelectorAll('button, .btn, a');
                    for (var i = 0; i < allButtons.length; i++) {
                        if (allButtons[i].textContent.trim().includes('Оффлайн режим')) {
                            offlineButton = allButtons[i];
                            break;
                        }
                    }
                }

                if (offlineButton) {
                    
                    if (!offlineButton.hasAttribute('data-offline-listener-set')) {
                        offlineButton.addEventListener('click', function(e) {
                            e.preventDefault();
                            Android.onOfflineModeClick();
                        });
                        offlineButton.setAttribute('data-offline-listener-set', 'true');
                    }
                } 
            }
            
            setupOfflineButton();

            var observer = new MutationObserver(function(mutations) {
                setupOfflineButton();
            });
            
            observer.observe(document.body, {
                childList: true,
                subtree: true
            });
        })();
    """.trimIndent()

    /**
     * Reports the #theme-toggle checkbox state as a boolean on every 'change'. It also reports the
     * current state once, at the moment the listener is attached, so native code learns the
     * initial theme without a user action. When the page replaces the toggle with a new element,
     * the new one has no mark. It is hooked again and reports its state once more, for example
     * true if it is rendered already checked.
     */
    fun buildThemeToggleScript(): String = """
        (function() {
            function setupThemeToggle() {
                var toggle = document.getElementById('theme-toggle');
                if (toggle) {
                    if (!toggle.hasAttribute('data-theme-listener-set')) {
                        toggle.addEventListener('change', function() {
                            Android.onThemeChanged(this.checked);
                        });
                        toggle.setAttribute('data-theme-listener-set', 'true');
                        Android.onThemeChanged(toggle.checked);
                    }
                }
            }
            
            setupThemeToggle();
            
            var observer = new MutationObserver(function(mutations) {
                setupThemeToggle();
            });
            
            observer.observe(document.body, {
                childList: true,
                subtree: true
            });
        })();
    """.trimIndent()
}
