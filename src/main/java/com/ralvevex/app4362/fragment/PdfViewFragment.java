/*
 * Shows a PDF fetched over the network: RequestManager downloads the file named in the arguments,
 * the body is written to local storage, and the saved file is loaded into a vertically swiping
 * PDFView. The host activity must act as a MenuController, because both the request manager and
 * the brand color come from it. onAttach therefore has to run before onViewCreated starts the
 * download. The spinner stays up until either callback hides it, the subscription is released when
 * the view is destroyed, and the title from the arguments is put on the activity at each resume.
 */
package com.ralvevex.app4362.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ExternalFilePathUtils;
import com.ralvevex.app4362.util.Utils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Subscription;

import timber.log.Timber;

public class PdfViewFragment extends Fragment {

	private static final String PDF_FILE_NAME_EXTRA = "PDF_FILE_NAME_EXTRA";
	private static final String TITLE_EXTRA = "TITLE_EXTRA";
	public static final String TAG = PdfViewFragment.class.getSimpleName();
	public static final String BUSINESS_TERMS_OF_USE_PDF = "businessTermsOfUse.pdf";

	private RequestManager mRequestManager;
	private MenuController mMenuController;
	private Subscription mDownloadFileSubscription;
	
	/**
	 * Both values go into the arguments bundle rather than fields, so they survive the system
	 * recreating the fragment.
	 */
	public static PdfViewFragment newInstance(String pdfFileName, String title) {
		PdfViewFragment instance = new PdfViewFragment();
		Bundle args = new Bundle();
		args.putString(PDF_FILE_NAME_EXTRA, pdfFileName);
		args.putString(TITLE_EXTRA, title);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Timber.d("onAttach"); //$NON-NLS-1$
		
		mMenuController = CastHelper.castActivity(activity, MenuController.class);
		mRequestManager = mMenuController.getRequestManager();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pdf_view, container, false);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final CircularProgressView progressView = (CircularProgressView)view.findViewById(com.google.android.gms.R.id.progressBar);
		progressView.setColor(mMenuController.getBrandColor());
		final PDFView pdfView = (PDFView)view.findViewById(R.id.pdfView);
		String pdfFileName = getArguments().getString(PDF_FILE_NAME_EXTRA);
		// The callbacks capture progressView and pdfView from this layout, which is why the
		// subscription is kept and handed to Utils.tryRxUnsubscribe in onDestroyView.
		mDownloadFileSubscription = mRequestManager.downloadFile(pdfFileName, new ResponseSubscriber<ResponseBody>() {

					@Override
					public void onSuccess(ResponseBody responseBody) {
						// The body is written under the fixed name BUSINESS_TERMS_OF_USE_PDF, and
						// a null path is taken as a failed write.
						String pdfPath = ExternalFilePathUtils.saveResponseToFile(PdfViewFragment.this.getContext(), BUSINESS_TERMS_OF_USE_PDF, responseBody);
						progressView.setVisibility(View.GONE);
						// A file that could not be written shows no pages.
						if (pdfPath == null) {
							return;
						}
						pdfView.fromFile(new File(pdfPath))
								.swipeVertical(true)
								.load();
					}

					@Override
					public void onError(RetrofitException error, @StringRes Integer messageRes, String unexpectedErrorMessage) {
						// On failure only the spinner is hidden, leaving the PDF area empty.
						progressView.setVisibility(View.GONE);
					}
				});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from another screen puts this fragment's title back
		// on the activity.
		getActivity().setTitle(getArguments().getString(TITLE_EXTRA));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Utils.tryRxUnsubscribe(mDownloadFileSubscription);
	}
}
